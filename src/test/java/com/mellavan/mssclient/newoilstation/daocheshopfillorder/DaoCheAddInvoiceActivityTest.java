/*
 * Fills the invoice title form for a company and checks when its save button becomes enabled and
 * what saving does when the phone number fails the format check.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavan.mssclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop's invoice title form (reached by intent): a company title is saved only with its tax number and a right phone. */
@RunWith(RobolectricTestRunner.class)
public class DaoCheAddInvoiceActivityTest {

    @Test
    public void aCompanyTitleNeedsItsTaxNumberAndARightPhone() {
        // beanTag 1 opens the form with the title for changing an invoice title; no saved title is
        // passed.
        Activity form = Robolectric.buildActivity(DaoCheAddInvoiceActivity.class, new Intent().putExtra("beanTag", 1)).setup().get();
        assertEquals("修改发票抬头", ((TextView) form.findViewById(R.id.tv_titlebar_center)).getText().toString());
        // Switches the form to a company title before its fields are filled.
        form.findViewById(R.id.tv_company).performClick();
        ((EditText) form.findViewById(R.id.et_company_name)).setText("示例科技有限公司");
        ((EditText) form.findViewById(R.id.util_et_company_address)).setText("张三");
        ((EditText) form.findViewById(R.id.util_et_phone_num)).setText("1380013800");
        ((EditText) form.findViewById(R.id.util_et_email_address)).setText("a@b.cn");
        View save = form.findViewById(R.id.tv_title_right);
        // With every field but the tax number filled, save stays disabled.
        assertFalse(save.isEnabled());

        ((EditText) form.findViewById(R.id.et_identifier)).setText("91110000MA01");
        // Entering the tax number is what enables save.
        assertTrue(save.isEnabled());
        save.performClick();
        // The phone entered has ten digits, so saving is refused with the number-format toast.
        assertEquals("请填写正确的号码格式", ShadowToast.getTextOfLatestToast());
    }
}
