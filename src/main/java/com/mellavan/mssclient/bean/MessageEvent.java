package com.mellavan.mssclient.bean;

/**
 * EventBus message between the refuelling-invoice screens; type 0 asks the order lists to reload
 * from page 1.
 */
public class MessageEvent {

    /**
     * Public and non-final, so a subscriber can change the type before later subscribers read it.
     */
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
