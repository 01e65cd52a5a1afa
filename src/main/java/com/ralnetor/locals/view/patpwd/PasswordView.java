/*
 * Builds the pay-password panel in code: a header row with the close image and title, a row of six
 * grey boxes, and a three-column keypad whose keys feed press. press edits the shared digit
 * buffer, redraws every box from its length, and calls the listener once the sixth digit is
 * appended; clear resets buffer and boxes without calling it.
 */
package com.ralnetor.locals.view.patpwd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of the 6-digit pay password on its own keypad: six boxes showing a dot per digit, the
 * digits 0-9 and a delete key, and a close mark (getCancelImageView) for the caller to handle.
 * When the sixth digit is typed the listener's inputFinish runs; pwd() gives the digits.
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    /**
     * Holds at most LENGTH digit characters; pwd() and the boxes both read from it.
     */
    private final StringBuilder digits = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final ImageView cancel;
    private OnPasswordInputFinish listener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Sizes below are given in dp and turned into pixels with this density, so 40 dp at
        // density 2 is 80 px.
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        cancel = new ImageView(context);
        cancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        cancel.setContentDescription("关闭");
        head.addView(cancel, new LayoutParams((int) (40 * dp), (int) (40 * dp)));
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(head);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundColor(Color.rgb(238, 238, 238));
            LayoutParams lp = new LayoutParams((int) (40 * dp), (int) (40 * dp));
            lp.setMargins((int) (3 * dp), (int) (8 * dp), (int) (3 * dp), (int) (8 * dp));
            row.addView(boxes[i], lp);
        }
        addView(row);

        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        // Twelve labels fill four rows of three; the empty one is a blank cell with no click
        // listener, which keeps 0 in the middle of the bottom row beside the delete key.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (String label : labels) {
            TextView key = new TextView(context);
            key.setText(label);
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.BLACK);
            key.setTextSize(20);
            if (!label.isEmpty()) {
                key.setOnClickListener(v -> press(label));
            }
            // Weight 1 with width 0 lets the three columns share the grid's width equally.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.height = (int) (52 * dp);
            keys.addView(key, lp);
        }
        addView(keys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void press(String key) {
        boolean added = false;
        if (key.equals("删除")) {
            if (digits.length() > 0) {
                digits.deleteCharAt(digits.length() - 1);
            }
        } else if (digits.length() < LENGTH) {
            digits.append(key);
            added = true;
        }
        // All six boxes are redrawn from the buffer length, so a delete clears the last dot.
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < digits.length() ? "●" : "");
        }
        // Fires only on a press that appends a digit making six: with five held, pressing 7 fires;
        // pressing 8 next is ignored; a delete and then a digit fires again.
        if (added && digits.length() == LENGTH && listener != null && key.length() == 1) {
            listener.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        this.listener = listener;
    }

    public String pwd() {
        return digits.toString();
    }

    public void clear() {
        // After this, pwd() holds no digits and the next six digit presses fire the listener
        // again.
        digits.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    public ImageView getCancelImageView() {
        return cancel;
    }
}
