package com.ralnetor.locals.promotion;

import com.ralnetor.locals.service.SerVieceMsgActivity;

/**
 * 优惠活动: the promotion messages (message type 2), listed like the service and system
 * messages. Started with no extras.
 */
public class PromotionMsgActivity extends SerVieceMsgActivity {
    /** The message type of promotions in v1/message/list. */
    public static final int TYPE_PROMOTION = 2;

    @Override
    protected String msgTitle() {
        return "优惠活动";
    }

    @Override
    protected int msgType() {
        return TYPE_PROMOTION;
    }
}
