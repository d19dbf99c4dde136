/*
 * Paged diary response; only code 200 succeeds, and Data reports whether another page can be
 * fetched.
 */
package com.peltero.happyday.data;

import com.peltero.library.retrofit.BaseResponse;

import java.util.List;

/**
 * 日记列表返回，data 为一页日记
 */
public class RespDiaryList extends BaseResponse {

    public Data data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    public static class Data {
        public int page;//当前页，从1开始
        public int pagesize;//每页条数
        public int total;//符合条件的总条数
        public List<Diary> list;

        public boolean hasNextPage() {
            // Page 3, size 20, total 50 gives 60 < 50 false, so this is the last page.
            return page * pagesize < total;
        }
    }
}
