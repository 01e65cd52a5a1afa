/*
 * Declares one callback with no arguments and no result, for implementers to run once password
 * entry is complete.
 */
package com.ralnetor.locals.view.patpwd;

/**
 * 输入密码完成回调接口
 */
public interface OnPasswordInputFinish {
    public void inputFinish();
}
