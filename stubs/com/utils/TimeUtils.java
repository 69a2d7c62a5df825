// Stand-in for the camera maker's FunSDK (native, not served): TimeUtils.
package com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {
    /** "yyyy-MM-dd HH:mm:ss" (local time) as a Calendar; null when the text does not parse. */
    public static Calendar getNormalFormatCalender(String time) {
        if (time == null) {
            return null;
        }
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Minutes of the day as "HH:mm", e.g. 90 -> "01:30". */
    public static String formatTimes(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
