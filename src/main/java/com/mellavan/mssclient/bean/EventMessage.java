package com.mellavan.mssclient.bean;

/**
 * An EventBus message told apart by its type; 10000 is posted when the bound cars have changed.
 */
public class EventMessage {

    private int type;

    /**
     * There is no setter, so a posted message always keeps the type it was built with.
     */
    public EventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
