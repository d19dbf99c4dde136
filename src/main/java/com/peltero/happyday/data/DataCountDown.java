/*
 * Realm-persisted countdown event that is also Parcelable, with its display values worked out
 * lazily from date. Each getCache getter calls initCache, which fills cacheTime (the first ten
 * characters of date), cacheDay (days to or since that date) and cacheMemorialName (the name plus
 * a today, ahead or passed suffix). A passed repeating date is first rolled forward to its next
 * occurrence through StringUtil helpers. The cache fields are @Ignore, so Realm does not store
 * them, but they travel in the Parcel. Once cacheMemorialName is set, later edits to date or
 * repeat do not change the cached values.
 */
package com.peltero.happyday.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltero.library.util.StringUtil;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * 倒数日的数据模型
 */
@RealmClass
public class DataCountDown implements RealmModel,Parcelable {

    /**
     * initCache and applyNextDate write these suffix texts again as literals, so changing a
     * constant here does not change what is shown.
     */
    public static final String RESIDUE_TODAY = "就是今天";
    public static final String RESIDUE_AFTER = "还有";
    public static final String RESIDUE_BEFORE = "已过";

    /*主键*/
    @PrimaryKey public long id;
    public String type;
    public String icon;
    public String memorial_name;//String 纪念日名称
    public String date;//String 纪念日日期
    /**
     * The ten-argument constructor does not set this; only the copy constructor and the Parcel
     * carry it.
     */
    public String residue_day;//剩余日期
    public String repeat;//重复单位
    public String repeat_number;//重复数量
    public String remind;//提醒
    /**
     * 1 means pinned: needTop reads it and makeTop sets it. Any other value counts as not pinned.
     */
    public int Top;//Top 置顶
    public String calculation_method;//String 计算方式

    public DataCountDown() {
    }

    /**
     * residue_day and the cache fields stay null, so the first getCache call computes them.
     */
    public DataCountDown(long id,String type, String icon, String memorial_name, String date, String repeat, String repeat_number, String remind, int top, String calculation_method) {
        this.id=id;
        this.type = type;
        this.icon = icon;
        this.memorial_name = memorial_name;
        this.date = date;
        this.repeat = repeat;
        this.repeat_number = repeat_number;
        this.remind = remind;
        this.Top = top;
        this.calculation_method = calculation_method;
    }

    /**
     * Copies the stored fields and residue_day but not the cache fields, so the copy builds its
     * own cache on first use.
     */
    public DataCountDown(DataCountDown o){
        id=o.id;
        type = o.type;
        icon = o.icon;
        memorial_name = o.memorial_name;
        date = o.date;
        repeat = o.repeat;
        repeat_number = o.repeat_number;
        remind = o.remind;
        Top = o.Top;
        calculation_method = o.calculation_method;
        residue_day = o.residue_day;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both methods.
     */
    protected DataCountDown(Parcel in) {
        id = in.readLong();
        memorial_name = in.readString();
        date = in.readString();
        residue_day = in.readString();
        type = in.readString();
        repeat = in.readString();
        remind = in.readString();
        Top = in.readInt();
        calculation_method = in.readString();
        repeat_number = in.readString();
        icon = in.readString();
        cacheMemorialName = in.readString();
        cacheDay = in.readString();
        cacheTime = in.readString();
    }

    public static final Creator<DataCountDown> CREATOR = new Creator<DataCountDown>() {
        @Override
        public DataCountDown createFromParcel(Parcel in) {
            return new DataCountDown(in);
        }

        @Override
        public DataCountDown[] newArray(int size) {
            return new DataCountDown[size];
        }
    };

    /**
     * A non-null value marks the cache as built. A passed date whose repeat unit is none of d, m,
     * Y or w leaves it null, so that work is redone on every getter call.
     */
    @Ignore
    public String cacheMemorialName ;//纪念日名称加上状态后缀
    @Ignore
    public String cacheDay ;
    @Ignore
    public String cacheTime;

    public String getCacheMemorialName()
    {
        initCache();
        return cacheMemorialName;
    }

    public String getCacheDay() {
        initCache();
        return cacheDay;
    }

    public String getCacheTime() {
        initCache();
        return cacheTime;
    }

    public boolean needTiXing()
    {
        // Only the exact string "1" counts; null or any other value means no reminder.
        return "1".equals(remind);
    }
    public boolean needTop()
    {
        return Top==1;
    }

    private void initCache()
    {
        if (cacheMemorialName != null) return;

        // A null date gives empty strings for all three values, and this also marks the cache as
        // built.
        if (date==null)
        {
            cacheDay="";
            cacheTime="";
            cacheMemorialName="";
            return;
        }


        //取日期部分 yyyy-MM-dd
        cacheTime = date.substring(0,10);
        // date must hold at least 10 characters or the substring above throws. The sign of the
        // result picks the branch: 0 is today, positive is still ahead and negative has passed.
        // cacheDay keeps the absolute value, so -3 is shown as 3.
        long day = StringUtil.beforeTodayAndAfterToday(cacheTime);
        cacheDay=""+Math.abs(day);

        if (day==0)
        {
            cacheMemorialName = memorial_name+"就是今天";
        }
        else if (day>0)
        {
            cacheMemorialName=memorial_name+"还有";
        }
        else if (!StringUtil.isEmpty(repeat) && ! StringUtil.isEmpty(repeat_number) && !"0".equals(repeat_number) && !"0".equals(repeat) )
        {
            // Reached only for a passed date whose repeat and repeat_number are both non-empty and
            // not "0". Units match ignoring case, so "D" or "y" also work. Day and week compute
            // the shift here, and month and year leave it to StringUtil.
            if ("d".equalsIgnoreCase(repeat))
            {
                // shiftDays is the smallest multiple of the period that reaches today. For example,
                // day -10 with count 3 gives ceil(10/3)=4 and shiftDays=12, so the new count is 2.
                // An exact multiple lands on 0, which means today. A non-numeric count throws
                // NumberFormatException.
                double periods = Math.ceil((-day) / Double.parseDouble(repeat_number));
                // The count is parsed twice: a value like "2.5" passes parseDouble, but parseInt
                // then throws NumberFormatException.
                int periodDays = Integer.parseInt(repeat_number);
                int shiftDays = (int)periods*periodDays;
                // For a positive count the new day count is from 0 to one less than the period.
                // The date string is cacheTime moved by shiftDays through
                // StringUtil.getRecentlyDay.
                applyNextDate(day + shiftDays,StringUtil.getRecentlyDay(cacheTime,shiftDays));
            }
            else if ("m".equalsIgnoreCase(repeat))
            {
                // StringUtil returns a two-element array of day count and date, which the array
                // overload of applyNextDate unpacks.
                applyNextDate(StringUtil.getRecentlyYyyyMm(cacheTime , repeat_number));
            }
            else if ("Y".equalsIgnoreCase(repeat))
            {
                applyNextDate(StringUtil.getRecentlyYyyy(cacheTime , repeat_number));
            }
            else if ("w".equalsIgnoreCase(repeat))
            {
                // This is the same roll-forward with a period of count×7 days. For example, count
                // 2 and day -20 give ceil(20/14)=2, shiftDays=28 and a result of 8.
                double periods = Math.ceil((-day) / (Double.parseDouble(repeat_number)*7));
                int periodDays = Integer.parseInt(repeat_number)*7;
                int shiftDays = (int)periods*periodDays;
                applyNextDate(day + shiftDays,StringUtil.getRecentlyDay(cacheTime,shiftDays));
            }
        }
        else
        {
            // A passed date that does not repeat keeps its original date and the absolute day
            // count set above.
            cacheMemorialName=memorial_name+"已过";
        }
    }
    /**
     * A non-numeric s[0] makes Long.parseLong throw NumberFormatException.
     */
    private void applyNextDate(String[] s)
    {
        // s[0] is the day count to the next date, s[1] that date.
        applyNextDate(Long.parseLong(s[0]),s[1]);
    }
    /**
     * Stores the signed count, while the non-repeating path stores the absolute value. The suffix
     * follows the same sign rules as initCache.
     */
    private void applyNextDate(long day,String time)
    {
        cacheTime=time;
        cacheDay=""+day;
        if (day==0)
        {
            cacheMemorialName = memorial_name+"就是今天";
        }
        else if (day>0)
        {
            cacheMemorialName=memorial_name+"还有";
        }
        else
        {
            cacheMemorialName=memorial_name+"已过";
        }
    }

    public void makeTop()
    {
        Top=1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the cache fields too, so a receiver gets the computed display values and skips
        // initCache when cacheMemorialName was already set.
        dest.writeLong(id);
        dest.writeString(memorial_name);
        dest.writeString(date);
        dest.writeString(residue_day);
        dest.writeString(type);
        dest.writeString(repeat);
        dest.writeString(remind);
        dest.writeInt(Top);
        dest.writeString(calculation_method);
        dest.writeString(repeat_number);
        dest.writeString(icon);
        dest.writeString(cacheMemorialName);
        dest.writeString(cacheDay);
        dest.writeString(cacheTime);
    }

    /**
     * These realmGet$ and realmSet$ accessors read and write the public fields directly.
     */
    public long realmGet$id() {
        return id;
    }

    public String realmGet$type() {
        return type;
    }

    public String realmGet$icon() {
        return icon;
    }

    public String realmGet$memorial_name() {
        return memorial_name;
    }

    public String realmGet$date() {
        return date;
    }

    public String realmGet$repeat() {
        return repeat;
    }

    public String realmGet$repeat_number() {
        return repeat_number;
    }

    public String realmGet$remind() {
        return remind;
    }

    public int realmGet$Top() {
        return Top;
    }

    public String realmGet$calculation_method() {
        return calculation_method;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    public void realmSet$memorial_name(String memorial_name) {
        this.memorial_name = memorial_name;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public void realmSet$Top(int Top) {
        this.Top = Top;
    }

    public void realmSet$calculation_method(String calculation_method) {
        this.calculation_method = calculation_method;
    }

    public void realmSet$remind(String remind) {
        this.remind = remind;
    }

    public void realmSet$repeat(String repeat) {
        this.repeat = repeat;
    }

    public void realmSet$repeat_number(String repeat_number) {
        this.repeat_number = repeat_number;
    }
}
