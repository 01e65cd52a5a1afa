package com.ralnetor.locals.adcost;

/**
 * EventBus event: the picture at this position of an upload list is to be removed.
 */
public class PostEvent {
    private final int positon;

    public PostEvent(int position) {
        this.positon = position;
    }

    public int getPositon() {
        return positon;
    }
}
