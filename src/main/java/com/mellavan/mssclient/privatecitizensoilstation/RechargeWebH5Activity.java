package com.mellavan.mssclient.privatecitizensoilstation;

/**
 * The wallet recharge's H5 cashier (YuFu pay): the "msg" extra is the page itself, the HTML that
 * the yufuPay order returns (an auto-submitting form), not its address.
 */
public class RechargeWebH5Activity extends PrivateWebH5Activity {

    @Override
    protected String getTitleText() {
        return "充值";
    }

    @Override
    protected void loadPage() {
        // The HTML is loaded as UTF-8 text with no base URL and no history URL.
        webview.loadDataWithBaseURL(null, getIntent().getStringExtra("msg"), "text/html", "utf-8", null);
    }
}
