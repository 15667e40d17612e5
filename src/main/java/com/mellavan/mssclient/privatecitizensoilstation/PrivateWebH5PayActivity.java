package com.mellavan.mssclient.privatecitizensoilstation;

/**
 * The private station's payment page (…/external/payMoney) of the "url" extra.
 */
public class PrivateWebH5PayActivity extends PrivateWebH5Activity {

    /**
     * Only the title differs; the page still comes from the "url" extra.
     */
    @Override
    protected String getTitleText() {
        return "支付";
    }
}
