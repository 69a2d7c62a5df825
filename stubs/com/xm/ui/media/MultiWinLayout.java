// Stand-in for the camera maker's FunSDK UI kit (not served): MultiWinLayout, the play-window grid of the live view.
package com.xm.ui.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Splits itself into a grid of play windows; tapping a window selects it. */
public class MultiWinLayout extends LinearLayout {
    private FrameLayout[] windows = new FrameLayout[0];
    private int selectedId;

    public MultiWinLayout(Context context) {
        this(context, null);
    }

    public MultiWinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiWinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Replaces the windows by count new ones (rows x columns as square as possible) and returns them; window 0 is selected. */
    public ViewGroup[] setViewCount(int count) {
        removeAllViews();
        int n = Math.max(1, count);
        int columns = (int) Math.ceil(Math.sqrt(n));
        int rows = (int) Math.ceil(n / (double) columns);
        windows = new FrameLayout[n];
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            for (int c = 0; c < columns; c++) {
                int index = r * columns + c;
                if (index >= n) {
                    break;
                }
                FrameLayout window = new FrameLayout(getContext());
                final int id = index;
                window.setOnClickListener(v -> selectedId = id);
                row.addView(window, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                windows[index] = window;
            }
        }
        selectedId = 0;
        return windows.clone();
    }

    /** Index of the selected window. */
    public int getSelectedId() {
        return selectedId;
    }
}
