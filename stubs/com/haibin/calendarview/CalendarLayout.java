// Stand-in for CalendarView (com.haibin.calendarview), not served by any Maven repository: the vertical container the layouts put the CalendarView in.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a plain vertical box; the library's version also collapses the month into a week
        // view.
        setOrientation(VERTICAL);
    }
}
