/*
 * Holds the bindable state of a diary editing form: title, content, date and the qingXuZhi value,
 * each exposed to data binding through BaseViewModel's notifyPropertyChanged. Most setters return
 * early when StringUtil.isNotEquals reports no difference, so listeners hear only real changes.
 * Setting the content also recomputes how many characters pass the resource-defined limit and
 * whether the counter should turn red. The constructor starts the date at today, and setDiaryData
 * fills every field from a Diary once, also writing a static emote cache on FragmentAddDiary.
 */
package com.peltero.happyday.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.peltero.happyday.BR;
import com.peltero.happyday.R;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.ui.ActivityMain;
import com.peltero.happyday.ui.FragmentAddDiary;
import com.peltero.library.util.StringUtil;

public class AddDiaryVm extends BaseViewModel {
    @Bindable
    private String diaryTitle;
    @Bindable
    private String diaryContent;
    @Bindable
    private boolean wordColorRed = false;
    @Bindable
    private int exceedingWordCount;

    /**
     * Read once in the constructor from an integer resource and compared with the content's
     * character count, not a word count.
     */
    private final int maxWords;

    @Bindable
    private String diaryDate;

    @Bindable
    private String qingXuZhi;

    /**
     * Stays 0 until setDiaryData copies an id in; a non-zero value makes later setDiaryData calls
     * return early.
     */
    private long diaryId;

    public AddDiaryVm(@NonNull Application application) {
        super(application);
        maxWords = application.getResources().getInteger(R.integer.diary_content_max_len);
        setDiaryDate(StringUtil.getToday());
    }

    public void setDiaryTitle(String title) {
        if (!StringUtil.isNotEquals(diaryTitle, title)) return;
        diaryTitle = title;
        notifyPropertyChanged(BR.diaryTitle);
    }

    public String getDiaryTitle() {
        return diaryTitle;
    }


    public void setDiaryContent(String content) {
        if (!StringUtil.isNotEquals(diaryContent, content)) return;
        diaryContent = content;
        notifyPropertyChanged(BR.diaryContent);
        // The counter state is derived from the stored content, so it follows every real content
        // change, including one made by setDiaryData.
        maybeUpdateWordsUi(diaryContent);
    }

    public String getDiaryContent() {
        return diaryContent;
    }

    private void maybeUpdateWordsUi(String text) {
        boolean overMax = false;
        int differ = 0;
        if (StringUtil.isNotEmpty(text)) {
            // Example with maxWords 500: 520 characters give differ 20 and overMax true; 480 give
            // 0 and false. Null or empty text resets both to 0 and false.
            differ = Math.max(text.length() - maxWords, 0);
            overMax = differ > 0;
        }
        setExceedingWordCount(differ);
        setWordColorRed(overMax);
    }

    public int getExceedingWordCount() {
        return exceedingWordCount;
    }

    private void setExceedingWordCount(int exceedingWordCount) {
        if (this.exceedingWordCount == exceedingWordCount) return;
        this.exceedingWordCount = exceedingWordCount;
        notifyPropertyChanged(BR.exceedingWordCount);
    }

    public boolean getWordColorRed() {
        return wordColorRed;
    }

    private void setWordColorRed(boolean wordColorRed) {
        if (wordColorRed == this.wordColorRed) return;
        this.wordColorRed = wordColorRed;
        notifyPropertyChanged(BR.wordColorRed);
    }

    public CharSequence getDiaryDateCs() {
        return StringUtil.formatDiaryDay(diaryDate, getApplication().getApplicationContext());
    }

    public String getDiaryDate() {
        return diaryDate;
    }

    public String getApiDiaryDate() {
        // Takes the first ten characters of diaryDate, so the stored date needs at least ten.
        return diaryDate.substring(0, 10);
    }

    public void setDiaryDate(String diaryDate) {
        this.diaryDate = diaryDate;
    }

    public String getQingXuZhi() {
        return qingXuZhi;
    }

    public void setQingXuZhi(String qingXuZhi) {
        if (!StringUtil.isNotEquals(this.qingXuZhi, qingXuZhi)) return;
        this.qingXuZhi = qingXuZhi;
        notifyPropertyChanged(BR.qingXuZhi);
    }

    public void setDiaryData(Diary diary) {
        // Loads only once per view model: a null diary is ignored, and so is any call after
        // diaryId became non-zero. A diary whose diary_id is 0 leaves the guard open for a later
        // load.
        if (diary == null || diaryId != 0) return;
        diaryId = diary.diary_id;
        setDiaryTitle(diary.mooda_title);
        setDiaryContent(diary.mooda_content);
        setDiaryDate(StringUtil.getYMDE(diary.mooda_date));
        setQingXuZhi(diary.emotion);
        // Writes a static field, so the value is shared by every FragmentAddDiary, not just this
        // view model.
        FragmentAddDiary.cacheDataEmote = ActivityMain.getDataEmoteByType(diary.mooda_phiz);
    }
}
