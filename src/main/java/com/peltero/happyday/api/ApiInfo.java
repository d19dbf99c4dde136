/*
 * Declares the Retrofit endpoints of the diary backend: each method maps to a POST path and
 * returns an RxJava Observable of its response type, so no request is sent until the Observable is
 * subscribed. Every method carries the header Base_URL_header_key:BASE_URL_MOODA, and the request
 * sends it like any other header. Form-encoded methods send their @Field arguments as form fields.
 * Multipart methods take a ready-built list of parts, so callers must name and encode each part
 * themselves. Paths begin with "/", so Retrofit resolves them against the host root of the base
 * URL and drops any path the base URL has.
 */
package com.peltero.happyday.api;

import com.peltero.happyday.data.ResAddCountDown;
import com.peltero.happyday.data.ResLogin;
import com.peltero.happyday.data.RespAddDiary;
import com.peltero.happyday.data.RespCommon;
import com.peltero.happyday.data.RespCountDown;
import com.peltero.happyday.data.RespDiaryList;
import com.peltero.happyday.data.RespEmote;
import com.peltero.happyday.data.UploadImgRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * loginByPhone and loginByWxUnionId post to the same /login path and differ only in fields, with
 * login_type telling them apart. The two mooda_list overloads differ only by the mooda_date field.
 * edtCommemoration and update_commemoration have the same path and signature. zhuxiao sends no
 * fields, which is why it has no FormUrlEncoded annotation, since Retrofit rejects a form-encoded
 * method without a field. Every field is a String, so callers must format numbers such as pagesize
 * and page before passing them.
 */
public interface ApiInfo {

    /**
     * 登录接口
     *
     * @param loginType 登录方式
     * @param mobile    手机号
     * @param code      验证码
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/login")
    Observable<ResLogin> loginByPhone(@Field("login_type") String loginType,
                                      @Field("mobile") String mobile,
                                      @Field("code") String code
    );

    /**
     * 登录接口
     *
     * @param loginType 登录方式
     * @param open_id   open_id
     * @param unionid   unionid
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/login")
    Observable<ResLogin> loginByWxUnionId(@Field("login_type") String loginType,
                                          @Field("open_id") String open_id,
                                          @Field("unionid") String unionid
    );
    /**
     * 绑定手机号
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/user/binding_mobile")
    Observable<RespCommon> binding_mobile(@Field("mobile") String mobile,
                                          @Field("code") String code

    );
    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/login/send_mobile_code")
    Observable<RespCommon> send_mobile_code(@Field("mobile") String mobile);

    /**
     * 验证验证码
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/login/yz_mobile_code")
    Observable<RespCommon> yz_mobile_code(@Field("mobile") String mobile,
                                          @Field("code") String code);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/user/update_user")
    Observable<RespCommon> update_user(@Field("nickname") String nickname,
                                       @Field("mooda_code") String mooda_code,
                                       @Field("avatar") String avatar
    );

    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/user/update_password")
    Observable<RespCommon> update_password(@Field("original_password") String original_password,
                                           @Field("password") String password
    );


    /**
     * 上传图片
     */
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @Multipart
    @POST("/upload_oss/upload_img")
    Observable<UploadImgRes> upload_img(@Part List<MultipartBody.Part> imagePart);

    /**
     * 获取表情包类型
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/expression/phiz")
    Observable<RespEmote> getPhiz(@Field("type") String type);


    /**
     * 查询日记列表
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/diary/mooda_list")
    Observable<RespDiaryList> mooda_list(@Field("pagesize") String pagesize,
                                         @Field("page") String page,
                                         @Field("sort") String sort);

    /**
     * 按日期查询日记列表
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/diary/mooda_list")
    Observable<RespDiaryList> mooda_list(@Field("pagesize") String pagesize,
                                         @Field("page") String page,
                                         @Field("mooda_date") String mooda_date,
                                         @Field("sort") String sort);

    /**
     * 添加日记接口
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/diary/add_diary")
    Observable<RespAddDiary> add_diary(
            @Field("mooda_phiz") String mooda_phiz,
            @Field("mooda_title") String mooda_title,
            @Field("mooda_content") String mooda_content,
            @Field("emotion") String emotion,
            @Field("mooda_date") String mooda_date,
            @Field("material") String material
    );
/**
     * 修改日记接口
     */
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @Multipart
    @POST("/mooda/diary/update_diary")
    Observable<RespAddDiary> update_diary(@Part List<MultipartBody.Part> parts
    );
    /**
     * 注销账户
     */
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/user/log_off")
    Observable<RespCommon> zhuxiao();

    /**
     * 删除日记接口
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/diary/del_diary")
    Observable<RespCommon> del_diary(
            @Field("diary_id") String diary_id
    );

    /**
     * 添加倒数日接口
     *
     * @param type            类型
     * @param icon            icon
     * @param memorial_name   纪念名称
     * @param date            日期
     * @param repeat          是否重复
     * @param repeat_number   重复次数
     * @param remind          是否提醒
     * @param Top             是否置顶
     * @param calculation_method 计算方式
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/calendar/add_commemoration")
    Observable<ResAddCountDown> add_commemoration(
            @Field("type") String type,
            @Field("icon") String icon,
            @Field("memorial_name") String memorial_name,
            @Field("date") String date,
            @Field("repeat") String repeat,
            @Field("repeat_number") String repeat_number,
            @Field("remind") String remind,
            @Field("Top") String Top,
            @Field("calculation_method") String calculation_method
    );

    /**
     * 修改倒数日接口
     */
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @Multipart
    @POST("/mooda/calendar/update_commemoration")
    Observable<RespCommon> edtCommemoration(@Part List<MultipartBody.Part> parts
    );
    /**
     * 修改倒数日接口
     */
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @Multipart
    @POST("/mooda/calendar/update_commemoration")
    Observable<RespCommon> update_commemoration(@Part List<MultipartBody.Part> parts
    );
    /**
     * 删除倒数日接口
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/calendar/del_commemoration")
    Observable<RespCommon> del_commemoration(
            @Field("id") String id,
            @Field("type") String type
    );
    /**
     * 查询倒数日列表
     */
    @FormUrlEncoded
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @POST("/mooda/calendar/list")
    Observable<RespCountDown> calendar_list(@Field("pagesize") String pagesize,
                                            @Field("page") String page);
}
