package com.ralnetor.locals.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Copies a TextView's text to the clipboard: {@code new CopyButtonLibrary(context, textView).init()}.
 */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /** Puts the text on the clipboard now and says so. */
    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || textView == null) {
            return;
        }
        CharSequence text = textView.getText();
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
