/*
 * Adds a tax note view to EWMessageDialog's layout and stores its visibility, so the visibility
 * can be set before or after the dialog is created.
 */
package com.mellavan.mssclient.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mellavan.mssclient.R;

/**
 * EWMessageDialog with one more line under the message, the tax note of an invoice, which the
 * caller may hide.
 */
public class EWMessageInvoiceDialog extends EWMessageDialog {

    private View messagetaxTariff;
    private int messagetaxTariffVisibility = View.VISIBLE;

    public EWMessageInvoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ew_message_invoice_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets this layout through getLayoutId, so the tax note view exists only
        // after it returns.
        super.onCreate(savedInstanceState);
        messagetaxTariff = findViewById(R.id.message_tax_tariff);
        messagetaxTariff.setVisibility(messagetaxTariffVisibility);
    }

    public void setMessagetaxTariffVisibility(int visibility) {
        messagetaxTariffVisibility = visibility;
        // Before onCreate the view is null, and only the stored value changes.
        if (messagetaxTariff != null) {
            messagetaxTariff.setVisibility(visibility);
        }
    }
}
