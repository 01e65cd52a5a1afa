/*
 * Entry point for fingerprint checks. It always builds the API 23 implementation and hands it a
 * new cancellation signal on each authenticate call. isFingerprintEnable checks, in order, the SDK
 * level, the hardware and the enrolled fingerprints. It reports only the first check that fails,
 * or fingerprintEnable when all of them pass.
 */
package com.dorrito.common.view.fingerauth;

import android.app.Activity;
import android.os.Build;
import android.os.CancellationSignal;

public class FingerprintAuthManager {
    private Activity mActivity;
    private IFingerprintAuthImpl mImpl;

    public FingerprintAuthManager(Activity activity) {
        mActivity = activity;
        // Created without an SDK check; isFingerprintEnable is where the level is tested.
        mImpl = new FingerprintAuthAuthApi23(mActivity);
    }


    public void authenticate(final OnFingerprintAuthCallback callback) {
        // Each call gets its own signal, which is cancelled when the dialog is dismissed.
        mImpl.authenticate(new CancellationSignal(), callback);
    }


    public void isFingerprintEnable(OnFingerprintEnableCallback callback) {
        if (!isAboveApi23()) {
            callback.belowApi23();
            return;
        } else if (!isHardwareDetected()) {
            callback.noHardwareDetected();
            return;
        } else if (!isEnrolledFingerprints()) {
            callback.noEnrolledFingerprint();
            return;
        } else {
            callback.fingerprintEnable();
        }
    }

    private boolean isAboveApi23() {
        return Build.VERSION.SDK_INT >= 23;
    }

    private boolean isHardwareDetected() {
        // Casts to the concrete class because the interface declares only authenticate.
        return ((FingerprintAuthAuthApi23) mImpl).isHardwareDetected();
    }


    private boolean isEnrolledFingerprints() {
        return ((FingerprintAuthAuthApi23) mImpl).isEnrolledFingerprints();
    }

    /**
     * onFailed covers both rejected fingerprints and help messages from the scanner.
     */
    public interface OnFingerprintAuthCallback {
        public void onSucceeded();

        public void onFailed();

        public void onError(int errorcode, String message);

        public void usePassword();

        public void onCancel();
    }

    public interface OnFingerprintEnableCallback {
        public void fingerprintEnable();

        public void belowApi23();

        public void noHardwareDetected();

        public void noEnrolledFingerprint();

    }
}
