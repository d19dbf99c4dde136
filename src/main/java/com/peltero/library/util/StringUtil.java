/*
 * Static helpers for checking and comparing strings and lists, formatting byte sizes, durations
 * and decimals, and building date strings and the next dates of repeating events. The date helpers
 * work on text in the yyyy-MM-dd layout, optionally followed by -weekday, and read its parts at
 * fixed positions, so they depend on zero-padded input. formatDiaryDay reads the layout that
 * getToday and getYMDE produce. Formatting uses the default locale and time zone, and each call
 * creates its own formatter, so no formatter is shared between threads.
 */
package com.peltero.library.util;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;

import com.peltero.library.ui.widegt.SpanLineHeightSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * matches() needs the whole input to match: one of the listed three-digit prefixes followed by
     * exactly eight digits, so 11 digits with no spaces, plus sign or country code.
     */
    public static boolean isMobile(String number) {
        String regex = "^(13[0-9]|15[012356789]|17[013678]|18[0-9]|14[57]|19[89]|166)[0-9]{8}";
        return Pattern.compile(regex).matcher(number).matches();
    }

    public static boolean isNotEmpty(String str){
        return str != null && !"".equals(str);
    }

    public static boolean isEmpty(String str){
        return str == null || "".equals(str);
    }

    public static boolean isEquals(String a, String b){
        return !isNotEquals(a,b);
    }

    /**
     * Null-safe: two nulls count as equal, and null against any string counts as different;
     * isEquals is just its negation.
     */
    public static boolean isNotEquals(String a, String b){
        boolean result;
        if (a == null) {
            result = b != null;
        }else {
            result = !a.equals(b);
        }
        return result;
    }

    public static boolean isListEmpty( List list){
        return list == null || list.size() == 0;
    }

    public static boolean isListNotEmpty( List list){
        return list != null && list.size() > 0;
    }

    public static String convertByte(long length){
        DecimalFormat df = new DecimalFormat("###.##");
        // Picks the largest unit the value reaches, capped at GB, dividing by 1024 per step. The
        // pattern keeps at most two decimals and drops trailing zeros, e.g. 1536 gives 1.5KB.
        // Values below 1024 still show in KB, e.g. 512 gives 0.5KB.
        if(length < (1024 * 1024)){
            return df.format(length / 1024.0f) + "KB";
        }else if(length < (1024 * 1024 * 1024)){
            return df.format(length / (1024 * 1024.0f)) + "MB";
        }else{
            return df.format(length / (1024 * 1024 * 1024.0f)) + "GB";
        }
    }

    public static String convertTime(long length){
        String time="";
        // length is divided by x, and the quotient y picks the unit: below 60 it is shown as
        // seconds, below 3600 as minutes, otherwise as hours, each with one decimal. For example,
        // length equal to 90 times x gives y = 90 and so 1.5分钟.
        double x =  1024*1024*10;
        double y = length/x;
        if(y<60){
            time = formatDot(y)+"秒";
        }else if(y<60*60){
            time =  formatDot(y/60)+"分钟";
        }else{
            time =  formatDot(y/(60*60))+"小时";
        }
        return time;
    }

    public static String formatDot(double length){
        // Rounds half up to one decimal and always prints that digit, e.g. 1.26 gives 1.3 and 2
        // gives 2.0; format1 does the same with two decimals.
        BigDecimal decimal = new BigDecimal(length);
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static Uri parseUri(Uri uri,String str){
        // Returns the given Uri unchanged when present; only a null Uri with non-null text is
        // parsed, so two nulls give null.
        if(uri == null && str!= null){
            uri = Uri.parse(str);
        }
        return uri;
    }

    public static String getTimer(String pattern,Date date){
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    public static String yyyyMMddHHmmssTimer(){
        return getTimer("yyyy-MM-dd-HH-mm-ss",new Date());
    }

    /**
     * 将时间戳转换为时间
     */
    public static String getTime(long timeMillis) {
        // Zero means no time and yields an empty string rather than the epoch.
        if (timeMillis == 0) {
            return "";
        }else {
            return getTimer("yyyy-MM-dd HH:mm:ss",new Date(timeMillis));
        }
    }
    //手机号码中间四位数字替换
    public static String hideMiddleDigits(String phone) {
        if (phone != null && phone.length() >= 7) {
            // Each digit with three digits right before it and four right after is replaced, so an
            // 11-digit number keeps its first three and last four digits, e.g. 12345678901 becomes
            // 123****8901.
            return phone.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
        }
        return phone;
    }

    public static String getToday() {
        //yyyy-MM-dd-周几
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-EEEE", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    public static String getToday2() {
        //yyyy/mm/dd 周几
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd EEEE", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    public static String getTodayYyyyMmdd() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    public static String format1(double length){
        BigDecimal decimal = new BigDecimal(length);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String getEnMonth(String month) {
        // Accepts zero-padded text such as 05; a number outside 1 to 12 gives an empty string, and
        // non-numeric text throws NumberFormatException.
        int monthInt = Integer.parseInt(month);
        String en_month = "";
        switch (monthInt) {
            case 1:
                en_month = "January";
                break;
            case 2:
                en_month = "February";
                break;
            case 3:
                en_month = "March";
                break;
            case 4:
                en_month = "April";
                break;
            case 5:
                en_month = "May";
                break;
            case 6:
                en_month = "June";
                break;
            case 7:
                en_month = "July";
                break;
            case 8:
                en_month = "August";
                break;
            case 9:
                en_month = "September";
                break;
            case 10:
                en_month = "October";
                break;
            case 11:
                en_month = "November";
                break;
            case 12:
                en_month = "December";
                break;
        }
        return en_month;
    }

    public static String getEeee(String time) {
        // Splits on hyphens and uses the first three parts, so trailing parts such as a weekday
        // are ignored; the month is made zero-based for Calendar.
        String[] split = time.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]) - 1;
        int day = Integer.parseInt(split[2]);
        return getEeee(year, month, day);
    }

    public static String getYMDE(String time) {
        String[] split = time.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]) - 1;
        int day = Integer.parseInt(split[2]);
        // The input is returned with -weekday appended, which is the layout formatDiaryDay
        // expects.
        return time + "-" + getEeee(year, month, day);
    }

    public static String getEeee(int year, int month, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Calendar instance = Calendar.getInstance();
        // month is zero-based here; set changes only the date and keeps the current time of day,
        // which the weekday does not depend on.
        instance.set(year, month, day);
        Date date = instance.getTime();
        return sdf.format(date);
    }

    public static CharSequence formatDiaryDay(String day,Context context) {
        CharSequence result = day;
        // Needs at least yyyy-MM-dd plus one separator; shorter or null input, or a null context,
        // is returned as given.
        if (day != null && context != null && day.length() >= 11){
            String year = day.substring(0, 4);
            String monthNumber = day.substring(5, 7);
            String month = getEnMonth(monthNumber);
            String dayOfMonth = day.substring(8, 10);
            String weekday = day.substring(11);
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Builds three lines: the English month name at 24 dp followed by a space and the year
            // at 16 dp, then the day of month at 42 dp, then the weekday at 12 dp.
            spanAppend(month,builder.length(), 24, builder);

            spanAppend(" "+year,builder.length(), 16, builder);

            builder.append("\n");
            int dayStart = builder.length();
            spanAppend(dayOfMonth,builder.length(), 42, builder);
            // Extra line spacing, converted from dp by SpanLineHeightSpan, is added around the day
            // line (10) and the weekday line (2); each span starts at the offset saved before its
            // text was appended.
            builder.setSpan(new SpanLineHeightSpan(context,10),dayStart,builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("\n");
            int weekdayStart = builder.length();
            spanAppend(weekday,builder.length(), 12, builder);
            builder.setSpan(new SpanLineHeightSpan(context,2),weekdayStart,builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = builder;
        }

        return result;
    }

    private static void spanAppend(String s,int spanStart,int spanSize,SpannableStringBuilder builder){
        builder.append(s);
        // spanStart is the builder length before the append, so the size span covers exactly the
        // new text; the true flag makes the size dp.
        builder.setSpan(new AbsoluteSizeSpan(spanSize, true),spanStart,builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 与当天的日期差
     */
    public static long beforeTodayAndAfterToday(String time) {
        long number = 0;
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date stopTime = dfs.parse(time);
            // Formatting and then parsing now drops the time of day, so both dates are midnights
            // and the difference counts whole days: tomorrow gives 1, yesterday -1. Unparseable
            // input is caught and returns 0, the same as today.
            Date date = dfs.parse(dfs.format(new Date()));
            long diff = stopTime.getTime() - date.getTime();
            number = diff / DateUtils.DAY_IN_MILLIS;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * 按年为周期计算下一个周期日
     * 返回 距今天数（0表示今天 1表示明天） 和 日期
     */
    public static String[] getRecentlyYyyy(String day,String time) {
        float interval = Float.parseFloat(time);
        int startYear = Integer.parseInt(day.substring(0, 4));
        int startMonth = Integer.parseInt(day.substring(5, 7));
        int startDay = Integer.parseInt(day.substring(8, 10));
        Calendar cycleDate = Calendar.getInstance();
        cycleDate.set(startYear,startMonth-1,startDay);
        cycleDate.set(Calendar.HOUR_OF_DAY,0);
        cycleDate.set(Calendar.MINUTE,0);
        cycleDate.set(Calendar.SECOND,0);
        cycleDate.set(Calendar.MILLISECOND,0);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY,0);
        now.set(Calendar.MINUTE,0);
        now.set(Calendar.SECOND,0);
        now.set(Calendar.MILLISECOND,0);
        // Moves the start by the smallest whole number of cycles that reaches the current year.
        // For example, a start five years ago with interval 2 gives ceil(5/2)=3 and adds 6 years,
        // landing next year; a start four years ago gives 2 cycles and lands this year.
        int cha = (int) Math.ceil((now.get(Calendar.YEAR)-startYear)/interval);
        cycleDate.add(Calendar.YEAR,(int)(cha*interval));
        long  cycleTime = cycleDate.getTimeInMillis();
        long    nowTime =now.getTimeInMillis();
        if(cycleTime<nowTime){//已经过了本周期的日期
            // Adding one more interval here moves the four-years-ago case above from this year's
            // passed date to two years from now.
            cycleDate.add(Calendar.YEAR,(int)interval);
            cycleTime = cycleDate.getTimeInMillis();
        }
        // Integer division of the millisecond gap gives whole days, since both times are
        // midnights.
        return new String[]{String.valueOf((cycleTime-nowTime)/ DateUtils.DAY_IN_MILLIS),
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(cycleDate.getTime())};
    }

    /**
     * Adds the given number of days; a negative value goes back. Calendar carries any overflow
     * into the month and year.
     */
    public static String getRecentlyDay(String day,int days) {
        int startYear = Integer.parseInt(day.substring(0, 4));
        int startMonth = Integer.parseInt(day.substring(5, 7));
        int startDay = Integer.parseInt(day.substring(8, 10));
        Calendar cycleDate = Calendar.getInstance();
        cycleDate.set(startYear,startMonth-1,startDay);
        cycleDate.set(Calendar.HOUR_OF_DAY,0);
        cycleDate.set(Calendar.MINUTE,0);
        cycleDate.set(Calendar.SECOND,0);
        cycleDate.set(Calendar.MILLISECOND,0);
        cycleDate.add(Calendar.DATE,days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(cycleDate.getTime());
    }

    /**
     * 按月为周期计算下一个周期日
     * 返回 距今天数（0表示今天 1表示明天） 和 日期
     */
    public static  String[] getRecentlyYyyyMm(String day,String time) {
        float interval = Float.parseFloat(time);
        int startYear = Integer.parseInt(day.substring(0, 4));
        int startMonth = Integer.parseInt(day.substring(5, 7));
        int startDay = Integer.parseInt(day.substring(8, 10));
        Calendar cycleDate = Calendar.getInstance();
        cycleDate.set(startYear,startMonth-1,startDay);
        cycleDate.set(Calendar.HOUR_OF_DAY,0);
        cycleDate.set(Calendar.MINUTE,0);
        cycleDate.set(Calendar.SECOND,0);
        cycleDate.set(Calendar.MILLISECOND,0);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY,0);
        now.set(Calendar.MINUTE,0);
        now.set(Calendar.SECOND,0);
        now.set(Calendar.MILLISECOND,0);
        // First moves the date by the whole cycles that end before the current month, so it stays
        // on the cycle. A start in a future year is left where it is.
        int yearCha = now.get(Calendar.YEAR)-startYear;
        if(yearCha>0){
            // For example, a start in month 11 of last year, now in month 3, with interval 3:
            // monthsBefore is 12+2-10-1=3, so 3 months are added, reaching month 2. That date has
            // passed, so the next step adds one cycle, reaching month 5.
            int monthsBefore = yearCha*12+now.get(Calendar.MONTH)-cycleDate.get(Calendar.MONTH)-1;
            cycleDate.add(Calendar.MONTH,(int)(Math.floor(monthsBefore/interval)*interval));
        }
        long  cycleTime = cycleDate.getTimeInMillis();
        long    nowTime =now.getTimeInMillis();
        if(cycleTime<nowTime){//已经过了本周期的日期
            // Jumps ahead by whole cycles, counting months across years. For example, start month
            // 1, current month 6 and interval 2 give ceil(5/2)=3, so 6 months are added, reaching
            // month 7. In the same month this adds 0, and the next check adds one cycle.
            int monthCha = (int) Math.ceil(((now.get(Calendar.YEAR)-cycleDate.get(Calendar.YEAR))*12
                    +now.get(Calendar.MONTH)-cycleDate.get(Calendar.MONTH))/interval);
            cycleDate.add(Calendar.MONTH,(int)(monthCha*interval));
            cycleTime = cycleDate.getTimeInMillis();
        }
        if(cycleTime<nowTime){//已经过了本周期的日期
            cycleDate.add(Calendar.MONTH,(int)interval);
            cycleTime = cycleDate.getTimeInMillis();
        }

        return new String[]{String.valueOf((cycleTime-nowTime)/ DateUtils.DAY_IN_MILLIS),
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(cycleDate.getTime())};
    }

}
