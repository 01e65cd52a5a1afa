package com.ralnetor.locals.scan;

/**
 * The end of a scan: a decoded code, or a picked picture that holds none. Leaving the scan screen
 * with the back key reports nothing.
 */
public interface OnScanListener {

    void onSuccess(ScanResult scanResult);

    void onFail();
}
