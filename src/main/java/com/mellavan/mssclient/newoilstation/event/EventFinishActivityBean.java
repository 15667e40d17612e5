/*
 * Carries one message string, set once in the constructor and only read afterwards; Serializable,
 * with no other state.
 */
package com.mellavan.mssclient.newoilstation.event;

import java.io.Serializable;

/**
 * 支付完成后关闭支付页面
 */
public class EventFinishActivityBean implements Serializable {

    private String message;

    public EventFinishActivityBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
