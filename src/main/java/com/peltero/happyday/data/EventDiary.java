/*
 * Pairs a Diary with an isAdd flag, both set by the single constructor.
 */
package com.peltero.happyday.data;

public class EventDiary {
    public Diary diary;
    public boolean isAdd;

    public EventDiary(boolean isAdd, Diary diary) {
        this.diary = diary;
        this.isAdd = isAdd;
    }
}
