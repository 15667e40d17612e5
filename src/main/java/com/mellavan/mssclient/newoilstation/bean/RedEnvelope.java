package com.mellavan.mssclient.newoilstation.bean;

/**
 * The station's red envelopes (coupons), as DaoDianRedBean gives them; RedEnvelopeBean is one
 * envelope.
 */
public class RedEnvelope extends DaoDianRedBean {

    /**
     * Adds nothing to the list entry; it only gives it this name.
     */
    public static class RedEnvelopeBean extends DaoDianRedBean.DaoDianRedListBean {
    }
}
