// Stand-in for the camera maker's FunSDK (native, not served): SDK_SYSTEM_TIME, the date-time struct inside file records.
package com.lib.sdk.struct;

import java.util.Calendar;

public class SDK_SYSTEM_TIME {
    public int st_0_year;
    public int st_1_month;
    public int st_2_day;
    public int st_3_hour;
    public int st_4_minute;
    public int st_5_second;

    public void setCalendar(Calendar c) {
        st_0_year = c.get(Calendar.YEAR);
        st_1_month = c.get(Calendar.MONTH) + 1;
        st_2_day = c.get(Calendar.DAY_OF_MONTH);
        st_3_hour = c.get(Calendar.HOUR_OF_DAY);
        st_4_minute = c.get(Calendar.MINUTE);
        st_5_second = c.get(Calendar.SECOND);
    }

    public Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(st_0_year, st_1_month - 1, st_2_day, st_3_hour, st_4_minute, st_5_second);
        return c;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String toYearString() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                st_0_year, st_1_month, st_2_day, st_3_hour, st_4_minute, st_5_second);
    }

    /** "HH:mm:ss" */
    public String toDayString() {
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", st_3_hour, st_4_minute, st_5_second);
    }
}
