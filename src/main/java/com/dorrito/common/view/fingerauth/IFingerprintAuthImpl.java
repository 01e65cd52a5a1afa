/*
 * Contract for one fingerprint authentication with a cancellation signal and a result callback.
 */
package com.dorrito.common.view.fingerauth;

import android.os.CancellationSignal;

public interface IFingerprintAuthImpl {
    public void authenticate(CancellationSignal signal, FingerprintAuthManager.OnFingerprintAuthCallback callback);
}
