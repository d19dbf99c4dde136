/*
 * Paged countdown response; only code 200 succeeds, and Data reports whether more pages remain.
 */
package com.peltero.happyday.data;

import com.peltero.library.retrofit.BaseResponse;

import java.util.List;

/**
 * 倒数日列表返回，data 为一页倒数日
 */
public class RespCountDown extends BaseResponse {

    public Data data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    public static class Data {
        public int page;//当前页，从1开始
        public int pagesize;//每页条数
        public int total;//总条数
        public List<DataCountDown> list;

        public boolean hasNextPage() {
            // Page 2, size 10, total 25 gives 20 < 25, so more remain; with total 20 none do.
            return page * pagesize < total;
        }
    }
}
