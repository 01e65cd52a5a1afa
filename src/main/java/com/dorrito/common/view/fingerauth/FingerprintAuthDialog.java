/*
 * A dialog fragment, shared as one static instance, that shows a tip line for fingerprint results
 * and two buttons. Each button tells the action listener first and then dismisses the dialog;
 * onDismiss then tells the listener again, so one button press gives two listener calls. setState
 * recolours and rewrites the tip by state code, using the given message or a built-in default.
 * setState uses the tip view found in onCreateView, so the view must already be created when it is
 * called.
 */
package com.dorrito.common.view.fingerauth;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrito.common.R;

/**
 * 指纹认证Dialog
 */
public class FingerprintAuthDialog extends DialogFragment {
    /**
     * The single shared instance that newInstance hands out and setActionListener returns.
     */
    private static FingerprintAuthDialog mDialog;
    private TextView tv_tip;
    /**
     * State codes for setState; STATE_NORMAL matches no case there, so passing it leaves the tip
     * unchanged.
     */
    public static final int STATE_NORMAL = 0X00001;
    public static final int STATE_FAILED = 0X00002;
    public static final int STATE_ERROR = 0X00003;
    public static final int STATE_SUCCEED = 0X00004;

    /**
     * Double-checked creation: the first call builds the instance, and every later call returns
     * that same one.
     */
    public static FingerprintAuthDialog newInstance() {
        if (mDialog == null) {
            synchronized (FingerprintAuthDialog.class) {
                if (mDialog == null) {
                    mDialog = new FingerprintAuthDialog();
                }
            }
        }
        return mDialog;
    }

    private OnDialogActionListener actionListener;

    /**
     * Returns the shared static instance, not this; the two are the same object when the dialog
     * came from newInstance.
     */
    public FingerprintAuthDialog setActionListener(OnDialogActionListener listener) {
        actionListener = listener;
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The back key and outside touches cannot close the dialog; only the buttons or a dismiss
        // call from code can.
        setCancelable(false);
        View contentView = inflater.inflate(R.layout.x_common_layout_fingerprint_dialog, container);
        tv_tip = contentView.findViewById(R.id.tv_tip);
        contentView.findViewById(R.id.btn_usepwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onUsePassword();
                }
                dismiss();
            }
        });

        contentView.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancle();
                }
                dismiss();
            }
        });
        return contentView;
    }

    /**
     * Runs after every dismissal, including those the buttons start, so the listener gets
     * onDismiss after onUsePassword or onCancle.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }

    /**
     * Failed and error use red, succeeded uses green. For example, setState(STATE_ERROR, null)
     * shows the default error text in red; an empty message is handled like null.
     */
    public void setState(int state, String message) {
        switch (state) {
            case STATE_FAILED:
                tv_tip.setTextColor(Color.parseColor("#FF5555"));
                if (TextUtils.isEmpty(message)) {
                    tv_tip.setText("验证失败");
                } else {
                    tv_tip.setText(message);
                }
                break;
            case STATE_ERROR:
                tv_tip.setTextColor(Color.parseColor("#FF5555"));
                if (TextUtils.isEmpty(message)) {
                    tv_tip.setText("验证异常");
                } else {
                    tv_tip.setText(message);
                }
                break;
            case STATE_SUCCEED:
                tv_tip.setTextColor(Color.parseColor("#82C785"));
                if (TextUtils.isEmpty(message)) {
                    tv_tip.setText("验证成功");
                } else {
                    tv_tip.setText(message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * onDismiss follows either button callback and also fires when the dialog is dismissed from
     * code.
     */
    public interface OnDialogActionListener {
        public void onUsePassword();

        public void onCancle();

        public void onDismiss();
    }
}
