/*
 * Exercises the invoice titles the backend's CarsPart stores per member. signIn writes the demo
 * member's ids to the session and keeps the backend's live title list, so the tests read saved
 * titles straight from it. The flows cover adding and editing a company title from the wallet
 * home, the add form's refusals, a picked title returned as an activity result, and the
 * EWInvoiceListController picker answering by broadcast.
 */
package com.mellavan.mssclient.invoice;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.backend.CarsPart;
import com.mellavan.mssclient.bean.MyInvoiceInfo;
import com.mellavan.mssclient.ewallet.EWalletMainActivity;
import com.mellavan.mssclient.refuelcard.EWInvoiceListController;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's invoice titles: add and edit from the home, the form's checks, picking one. */
@RunWith(RobolectricTestRunner.class)
public class MyInvoiceActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;
    /**
     * This is the backend's own list for the member, so saves and edits show up here without a
     * request.
     */
    private List<JSONObject> titles;

    @Before
    public void signIn() {
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        titles = backend.get().part(CarsPart.class).titles(user.userid);
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsACompanyTitleFromTheHomeThenEditsIt() throws Exception {
        Activity home = Robolectric.buildActivity(EWalletMainActivity.class).setup().get();
        home.findViewById(R.id.tv_my_invoice).performClick();
        // Kept as a controller so the list can later be paused and resumed to make it reload.
        ActivityController<MyInvoiceActivity> list = Robolectric.buildActivity(MyInvoiceActivity.class, Screens.nextStarted(1000)).setup();
        list.get().findViewById(R.id.llo_add_invoice).performClick();
        Activity add = Screens.launch(Screens.nextStarted(1000));
        // Switches the form to a company title, which uses its own name, identifier and email
        // fields.
        add.findViewById(R.id.tv_company).performClick();
        set(add, R.id.et_company_name, "北京示例科技有限公司");
        set(add, R.id.et_identifier, "91110108ma01abcd2x");
        set(add, R.id.util_et_email_address, "fp@example.com");
        add.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Screens.waitUntil(add::isFinishing, 5000));
        assertEquals(1, titles.get(0).getIntValue("drawType"));
        // The taxpayer identifier is saved upper-cased, so 91110108ma01abcd2x becomes
        // 91110108MA01ABCD2X; the company title is saved with drawType 1.
        assertEquals("91110108MA01ABCD2X", titles.get(0).getString("taxTariff"));

        // The list reloads on resume, so a pause and resume acts as returning to it.
        list.pause().resume();
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(list.get()).contains("北京示例科技有限公司"), 5000));
        assertTrue(Screens.visibleTexts(list.get()).contains("企业"));
        ListView rows = list.get().findViewById(R.id.lv_my_invoice);
        // Builds row 0 from the adapter to reach its edit control.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.llo_invoice_edit).performClick();
        Activity edit = Screens.launch(Screens.nextStarted(1000));
        // The edit screen opens filled with the stored title, email included.
        assertEquals("fp@example.com", ((EditText) edit.findViewById(R.id.util_et_email_address)).getText().toString());
        set(edit, R.id.et_company_name, "北京示例科技股份有限公司");
        edit.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Screens.waitUntil(edit::isFinishing, 5000));
        list.pause().resume();
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(list.get()).contains("北京示例科技股份有限公司"), 5000));
        // Editing replaced the title in place, so the list still holds one.
        assertEquals(1, titles.size());
    }

    @Test
    public void theFormTellsWhatAPersonalOrCompanyTitleLacks() {
        Activity add = Robolectric.buildActivity(AddMyInvoiceActivity.class).setup().get();
        add.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请先填写名称", ShadowToast.getTextOfLatestToast());
        set(add, R.id.et_personal_name, "张三");
        set(add, R.id.et_email_address, "zhangsan@example");
        add.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请填写正确的邮箱格式", ShadowToast.getTextOfLatestToast());

        // Company mode checks its own fields: with the name and email filled, the missing taxpayer
        // identifier is what is left to report.
        add.findViewById(R.id.tv_company).performClick();
        set(add, R.id.et_company_name, "北京示例科技有限公司");
        set(add, R.id.util_et_email_address, "fp@example.com");
        add.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请先填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No refused attempt saves anything, and the form stays open.
        assertTrue(titles.isEmpty());
    }

    @Test
    public void aPickedTitleGoesBackToTheCaller() throws Exception {
        JSONObject title = new JSONObject();
        title.put("custinvId", "I1");
        title.put("taxName", "张三");
        // The title is put straight into the backend list, so the screen shows it on its first
        // load.
        titles.add(title);

        // the invoice screens start the list for its result
        Activity list = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_my_invoice);
        assertTrue(Screens.waitUntil(() -> rows.getAdapter() != null, 5000));
        // Picking a row ends the list with result code 2 and the title as a MyInvoiceInfo under
        // myInvoiceInfo.
        shadowOf(rows).performItemClick(0);
        assertEquals(2, shadowOf(list).getResultCode());
        assertEquals("张三", ((MyInvoiceInfo) shadowOf(list).getResultIntent().getParcelableExtra("myInvoiceInfo")).getTaxName());

        // the host app's picker answers by broadcast
        Intent intent = new Intent().putExtra("choice_car_no", "9090").putExtra("phone", user.mobile);
        Activity picker = Robolectric.buildActivity(EWInvoiceListController.class, intent).setup().get();
        ListView choices = picker.findViewById(R.id.lv_my_invoice);
        assertTrue(Screens.waitUntil(() -> choices.getAdapter() != null, 5000));
        // Confirming before any title is chosen answers with code 9000.
        picker.findViewById(R.id.ly_ok).performClick();
        assertEquals("9000", code(lastBroadcast()));
        picker = Robolectric.buildActivity(EWInvoiceListController.class, intent).setup().get();
        ListView rowsAgain = picker.findViewById(R.id.lv_my_invoice);
        assertTrue(Screens.waitUntil(() -> rowsAgain.getAdapter() != null, 5000));
        picker.findViewById(R.id.switch_yijie).performClick();
        // switch_yijie is toggled before row 0's select control is tapped. Confirming then answers
        // 0000 with the chosen title under the date key and finishes the picker.
        rowsAgain.getAdapter().getView(0, null, rowsAgain).findViewById(R.id.img_select).performClick();
        picker.findViewById(R.id.ly_ok).performClick();
        JSONObject answer = lastBroadcast();
        assertEquals("0000", code(answer));
        assertEquals("张三", answer.getJSONObject("date").getString("taxName"));
        assertTrue(picker.isFinishing());
    }

    /**
     * Returns the last broadcast sent after asserting its action, and parses the JSON answer held
     * in its car_info extra.
     */
    private static JSONObject lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("MyInvoiceActivity", last.getAction());
        return JSON.parseObject(last.getStringExtra("car_info"));
    }

    private static String code(JSONObject answer) {
        return answer.getString("code");
    }
}
