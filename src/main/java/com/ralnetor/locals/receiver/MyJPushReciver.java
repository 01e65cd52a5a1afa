/*
 * Subclasses the push SDK's message receiver without overriding any of its callbacks.
 */
package com.ralnetor.locals.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushReciver extends JPushMessageReceiver {
}
