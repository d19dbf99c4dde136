/*
 * Section header row for a multi-type list adapter that holds one date string; item type 1 sets it
 * apart from Diary rows, which are type 0.
 */
package com.peltero.happyday.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DataAdpScanTitle implements MultiItemEntity {
    private String yyyyMmDdEeee;

    public DataAdpScanTitle(String yyyyMmDdEeee) {
        this.yyyyMmDdEeee = yyyyMmDdEeee;
    }

    public String getYyyyMmDdEeee() {
        return yyyyMmDdEeee;
    }

    /**
     * 1表示是section
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
