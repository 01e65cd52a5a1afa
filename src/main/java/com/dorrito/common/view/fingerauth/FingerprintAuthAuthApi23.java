/*
 * Runs one fingerprint check through the platform FingerprintManager and shows a dialog that
 * mirrors each scan result. authenticate starts the system scan with a crypto object and a
 * cancellation signal, then shows the dialog. The inner callback sends each scan outcome first to
 * the dialog's tip text, then to the caller's callback. The signal and the dialog are linked both
 * ways: cancelling the signal dismisses the dialog, and dismissing the dialog cancels the signal
 * if it is still live. The manager is fetched at construction and cached, so both availability
 * checks read that same instance.
 */
package com.dorrito.common.view.fingerauth;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * 封装FingerprintManager验证过程，验证指纹
 */
public class FingerprintAuthAuthApi23 implements IFingerprintAuthImpl {

    private final String TAG = FingerprintAuthAuthApi23.class.getName();
    private Activity mActivity;
    private FingerprintManager mFingerprintManager;
    /**
     * Built once per instance and reused by every authenticate call; its methods read mDialog and
     * mFingerprintCallback, so both must be set before the system reports a result.
     */
    private FingerprintManager.AuthenticationCallback mFmAuthCallback = new FingerprintManageCallbackImpl();
    private FingerprintAuthDialog mDialog;
    private CancellationSignal mCancellationSignal;
    private FingerprintAuthManager.OnFingerprintAuthCallback mFingerprintCallback;


    public FingerprintAuthAuthApi23(Activity activity) {
        mActivity = activity;
        mFingerprintManager = getFingerprintManager(mActivity);
    }

    @Override
    public void authenticate(CancellationSignal cancellationSignal, FingerprintAuthManager.OnFingerprintAuthCallback callback) {
        // Kept in a field because the scan callback and the dialog buttons use it later, after
        // this call returns.
        mFingerprintCallback = callback;
        // Callers may pass null; a fresh signal is made so the scan can still be cancelled when
        // the dialog closes.
        if (cancellationSignal == null) {
            cancellationSignal = new CancellationSignal();
        }
        mCancellationSignal = cancellationSignal;

        // Cancelling the signal from anywhere also closes the dialog; mDialog is the one assigned
        // below, read at the moment the cancel happens.
        mCancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }
        });
        // A failure while building the crypto object or starting the scan is only printed, and the
        // dialog is still shown below.
        try {
            CryptoObjectHelper cryptoObjectHelper = new CryptoObjectHelper();
            // A null handler is passed, so the platform delivers the callbacks on the main thread.
            getFingerprintManager(mActivity).authenticate(cryptoObjectHelper.buildCryptoObject(), mCancellationSignal, 0, mFmAuthCallback, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // newInstance returns a shared dialog, so the listener set here replaces any earlier one.
        mDialog = FingerprintAuthDialog.newInstance().setActionListener(new FingerprintAuthDialog.OnDialogActionListener() {
            @Override
            public void onUsePassword() {
                if (mFingerprintCallback != null) {
                    mFingerprintCallback.usePassword();
                }
            }

            @Override
            public void onCancle() {
                if (mFingerprintCallback != null) {
                    mFingerprintCallback.onCancel();
                }
            }

            @Override
            public void onDismiss() {
                // Any dismissal ends the scan; the isCanceled check skips a second cancel when the
                // dismiss came from the signal's own cancel listener.
                if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
                    mCancellationSignal.cancel();
                }
            }
        });
        mDialog.show(mActivity.getFragmentManager(), TAG);
    }

    /**
     * Fetches the system service on the first call and returns the cached instance after that.
     */
    private FingerprintManager getFingerprintManager(Context context) {
        if (mFingerprintManager == null) {
                mFingerprintManager = context.getSystemService(FingerprintManager.class);
        }
        return mFingerprintManager;
    }

    /**
     * Returns false when the service could not be obtained, so a missing service reads as no
     * hardware.
     */
    public boolean isHardwareDetected() {
        if (mFingerprintManager != null) {
            return mFingerprintManager.isHardwareDetected();
        } else {
            return false;
        }
    }

    public boolean isEnrolledFingerprints() {
        if (mFingerprintManager != null) {
            return mFingerprintManager.hasEnrolledFingerprints();
        } else {
            return false;
        }
    }

    /**
     * Each scan event updates the dialog tip first and then notifies the caller. Help messages are
     * reported to the caller as failures, and the dialog shows the help text in place of the
     * default failure text.
     */
    private class FingerprintManageCallbackImpl extends FingerprintManager.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            mDialog.setState(FingerprintAuthDialog.STATE_SUCCEED, null);
            mFingerprintCallback.onSucceeded();
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            mDialog.setState(FingerprintAuthDialog.STATE_FAILED, null);
            mFingerprintCallback.onFailed();
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence
                errString) {
            super.onAuthenticationError(errMsgId, errString);
            // The system's error text replaces the dialog's default error text and is passed with
            // its code to the caller.
            mDialog.setState(FingerprintAuthDialog.STATE_ERROR, errString.toString());
            mFingerprintCallback.onError(errMsgId, errString.toString());
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence
                helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            mDialog.setState(FingerprintAuthDialog.STATE_FAILED, helpString.toString());
            mFingerprintCallback.onFailed();
        }
    }
}
