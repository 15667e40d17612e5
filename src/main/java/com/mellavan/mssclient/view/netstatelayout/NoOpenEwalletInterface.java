package com.mellavan.mssclient.view.netstatelayout;

/**
 * What NetStateLayout tells its screen: the button of the "wallet not open" state was pressed.
 */
public interface NoOpenEwalletInterface {

    interface OnRetryClickListener {
        /**
         * Called on each press; the layout stays in its state until the screen changes it.
         */
        void onRetryClicked();
    }
}
