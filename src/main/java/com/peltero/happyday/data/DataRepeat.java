/*
 * Holds a repeat unit code and a count, and converts between picker labels and the codes d, m, w
 * and Y that DataCountDown.initCache matches. update turns labels into codes, getNameByRepeat
 * turns codes back into labels, and getApiRepeatValue gives the count to send, with "0" for no
 * repeat.
 */
package com.peltero.happyday.data;

import com.peltero.library.util.StringUtil;

public class DataRepeat {
    /**
     * The REPEAT_ and CACULATION_TYPE_ constants share the same values, so either set can be
     * compared against repeat.
     */
    public static final String REPEAT_NO = "0";
    public static final String REPEAT_DAY = "d";
    public static final String REPEAT_MONTH = "m";
    public static final String REPEAT_WEEK = "w";
    public static final String REPEAT_YEAR = "Y";
    public String repeat;//重复单位
    public String repeatValue;//重复数量
    public static final String CACULATION_TYPE_DAY = "d";
    public static final String CACULATION_TYPE_MONTH = "m";
    public static final String CACULATION_TYPE_WEEK = "w";
    public static final String CACULATION_TYPE_YEAR = "Y";

    public DataRepeat(String repeat, String repeatValue) {
        this.repeat = repeat;
        this.repeatValue = repeatValue;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getApiRepeatValue()
    {
        // An empty count or the no-repeat label both become "0".
        if (StringUtil.isEmpty(repeatValue) || "不重复".equals(repeatValue))
        {
            return "0";
        }
        else
        {
            return repeatValue;
        }
    }

    public void updateV(String apiRepeatValue, String apiRepeat) {
        repeat = apiRepeat;
        repeatValue = apiRepeatValue;
    }

    public void update(String countLabel,String unitName)
    {
        // A null label or unit leaves both fields unchanged.
        if (countLabel == null || unitName == null )
        {

        }
        else if ("不重复".equals(countLabel) || "不重复".equals(unitName))
        {
            // Storing the no-repeat label as the count lets getApiRepeatValue turn it back into
            // "0".
            repeat = "0";
            repeatValue = "不重复";
        }
        else
        {
            repeat=repeat(unitName);
            // Drops the first character of countLabel and keeps the rest as the count, so an empty
            // countLabel throws.
            repeatValue = countLabel.substring(1);
        }
    }
    /**
     * Any unrecognised unit label gives "0", the no-repeat code.
     */
    private String repeat(String name)
    {
        if ("天重复".equals(name))
        {
            return CACULATION_TYPE_DAY;
        }
        else if ("月重复".equals(name))
        {
            return CACULATION_TYPE_MONTH;
        }
        else if ("年重复".equals(name))
        {
            return CACULATION_TYPE_YEAR;
        }
        else if ("周重复".equals(name))
        {
            return CACULATION_TYPE_WEEK;
        }
        else
        {
            return "0";
        }
    }
    /**
     * Matches codes case-sensitively, unlike DataCountDown, so "y", "0" and null all give the
     * no-repeat label.
     */
    public static String getNameByRepeat(String repeat)
    {
        if ("d".equals(repeat))
        {
            return "天重复";
        }
        else if ("m".equals(repeat))
        {
            return "月重复";
        }
        else if ("Y".equals(repeat))
        {
            return "年重复";
        }
        else if ("w".equals(repeat))
        {
            return "周重复";
        }
        else
        {
            return "不重复";
        }
    }
}
