/*
 * Carries the inputs for creating or editing a diary entry in one object; each field is public and
 * set by the constructor, and isEdit tells the two cases apart.
 */
package com.peltero.happyday.data;

import io.realm.RealmList;

public class ParamAddDiary {
    public String title;
    public String diaryContent;
    public String qingXuZhi;
    public String apiDiaryDate,mooda_phiz;
    public RealmList<DiaryMaterial> material;
    public boolean isEdit;

    /**
     * The parameter order differs from the field order: material comes before mooda_phiz.
     */
    public ParamAddDiary(String title, String diaryContent, String qingXuZhi, String apiDiaryDate, RealmList<DiaryMaterial>material,String mooda_phiz,boolean isEdit) {
        this.title = title;
        this.diaryContent = diaryContent;
        this.qingXuZhi = qingXuZhi;
        this.apiDiaryDate = apiDiaryDate;
        this.mooda_phiz = mooda_phiz;
        this.material = material;
        this.isEdit = isEdit;
    }
}
