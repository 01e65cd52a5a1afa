package com.ralnetor.locals.util;

import android.widget.Adapter;
import android.widget.GridView;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MethodUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean isMobile(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /**
     * The time of day now as "HH:mm".
     */
    public static String hour() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Gives a GridView inside a scrolling parent the height of all its rows.
     */
    public static void initGridViewMeasure(GridView gridView, Adapter adapter, int numColumns) {
        int rows = (adapter.getCount() + numColumns - 1) / numColumns;
        int height = 0;
        for (int i = 0; i < rows; i++) {
            View item = adapter.getView(i * numColumns, null, gridView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height + gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        gridView.setLayoutParams(params);
    }
}
