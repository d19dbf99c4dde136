/*
 * Supplies data for a two-level linkage wheel picker. The first column holds 100 entries, the
 * second always holds the same five labels whatever the first selection is, and the third level is
 * hidden. Every find index method returns 0, so each column opens on its first row.
 */
package com.peltero.happyday.ui.widget;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.ArrayList;
import java.util.List;

class AntFortuneLikeProvider implements LinkageProvider {

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        return 0;
    }

    @Override
    public List<String> provideFirstData() {
        List<String> firstList = new ArrayList<>();
        firstList.add("不重复");
        // Entries 1 to 99 carry their number, so first-column index i maps to the count i for i of
        // 1 or more; index 0 is the separate leading label.
        for (int i = 1; i < 100; i++) {
            firstList.add("每" + i);
        }
        return firstList;
    }


    @Override
    public boolean thirdLevelVisible() {
        return false;
    }


    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        return 0;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        // Built fresh on each call and never depends on firstIndex.
        List<String> secondList = new ArrayList<>();
        secondList.add("不重复");
        secondList.add("天重复");
        secondList.add("周重复");
        secondList.add("月重复");
        secondList.add("年重复");
        return secondList;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return 0;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return new ArrayList<>();
    }
}
