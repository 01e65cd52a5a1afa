/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (served
 * by no registry this build reaches).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen date/time when the user confirms the picker.
 */
public interface OnTimeSelectListener {
    /** @param v the confirm button */
    void onTimeSelect(Date date, View v);
}
