package com.ralnetor.locals.scan;

/**
 * A decoded code: its text and kind.
 */
public class ScanResult {
    private final String content;
    private final CodeType codeType;

    public ScanResult(String content, CodeType codeType) {
        this.content = content;
        this.codeType = codeType;
    }

    public String getContent() {
        return content;
    }

    public CodeType getCodeType() {
        return codeType;
    }
}
