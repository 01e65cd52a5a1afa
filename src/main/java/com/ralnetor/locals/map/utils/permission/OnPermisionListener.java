/*
 * Callbacks for a permission prompt: confirm, cancel, or open the settings screen.
 */
package com.ralnetor.locals.map.utils.permission;

public interface OnPermisionListener {
    void onConfirm();

    void onCancel();

    void gotoSetting();
}
