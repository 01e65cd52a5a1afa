package com.ralnetor.locals.scan;

/**
 * Which kind of code a scan looks for.
 */
public enum CodeType {
    /** QR codes. */
    QR_CODE
}
