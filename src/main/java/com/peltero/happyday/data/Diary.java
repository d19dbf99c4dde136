/*
 * Realm-persisted diary entry that is also item type 0 in a multi-type list, where
 * DataAdpScanTitle rows are type 1. The constructor and both update methods derive mooda_date2
 * from mooda_date by removing the hyphens and parsing the digits. A yyyy-MM-dd date therefore
 * becomes an eight-digit yyyyMMdd number that sorts in date order.
 */
package com.peltero.happyday.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peltero.library.util.StringUtil;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Diary implements MultiItemEntity ,RealmModel{

    @PrimaryKey public long diary_id;
    /**
     * The caller supplies this timestamp on create and on update; it is never derived here.
     */
    public long updateDate;

    public String mooda_phiz;//: "0000.png"
    public String mooda_title;
    public String mooda_content;
    public String mooda_date;
    /**
     * Only the constructor and the update methods write this. A null mooda_date there throws
     * NullPointerException, and any non-digit left after removing hyphens throws
     * NumberFormatException.
     */
    public long mooda_date2;
    public String emotion;//心情值

    public RealmList<DiaryMaterial> material;

    public Diary() {
    }

    public Diary(long updateDate, long diary_id, String mooda_phiz, String mooda_title, String mooda_content, String mooda_date, String emotion, RealmList<DiaryMaterial> material) {
        this.diary_id = diary_id;
        this.mooda_phiz = mooda_phiz;
        this.mooda_title = mooda_title;
        this.mooda_content = mooda_content;
        this.mooda_date = mooda_date;
        this.emotion = emotion;
        this.material = material;
        this.updateDate = updateDate;
        this.mooda_date2=Long.parseLong(this.mooda_date.replace("-",""));
    }

    /**
     * Replaces the material list reference with the given one, even if it is null.
     */
    public void update(long updateDate, String mooda_phiz, String mooda_title, String mooda_content, String mooda_date, String emotion,
                       RealmList<DiaryMaterial> material) {
        this.mooda_phiz = mooda_phiz;
        this.mooda_title = mooda_title;
        this.mooda_content = mooda_content;
        this.mooda_date = mooda_date;
        this.emotion = emotion;
        this.material = material;
        this.updateDate = updateDate;
        this.mooda_date2=Long.parseLong(this.mooda_date.replace("-",""));
    }
    /**
     * Same as the other update, but keeps the current material list.
     */
    public void update(long updateDate, String mooda_phiz, String mooda_title, String mooda_content, String mooda_date, String emotion)
    {
        this.mooda_phiz = mooda_phiz;
        this.mooda_title = mooda_title;
        this.mooda_content = mooda_content;
        this.mooda_date = mooda_date;
        this.emotion = emotion;
        this.updateDate = updateDate;
        this.mooda_date2=Long.parseLong(this.mooda_date.replace("-",""));
    }


    /**
     * Formatting of mooda_date is left to StringUtil.getYMDE.
     */
    public String getYyyyMmDdEeee() {
        return StringUtil.getYMDE(mooda_date);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Realm-style getters that return the fields directly.
     */
    public long realmGet$diary_id() {
        return diary_id;
    }

    public long realmGet$updateDate() {
        return updateDate;
    }

    public String realmGet$mooda_phiz() {
        return mooda_phiz;
    }

    public String realmGet$mooda_title() {
        return mooda_title;
    }

    public String realmGet$mooda_content() {
        return mooda_content;
    }

    public String realmGet$emotion() {
        return emotion;
    }

    public String realmGet$mooda_date() {
        return mooda_date;
    }

    public RealmList<DiaryMaterial> realmGet$material() {
        return material;
    }

    public long getDiary_id() {
        return diary_id;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
