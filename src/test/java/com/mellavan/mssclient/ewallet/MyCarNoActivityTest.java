/*
 * Covers the car list reached from the home and the binding screen's rules for plates. One test
 * binds a car, sees it listed, edits its amount, brand, model and color, and then deletes it. Each
 * step is checked both on the backend's user.cars and on the list after the list screen is paused
 * and resumed. The other test walks the binding screen's checks in the order it makes them. The
 * identity stored in signIn() is what the screens read to address the backend.
 */
package com.mellavan.mssclient.ewallet;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's car list: bind a car, see it listed, edit it, delete it; the plate rules. */
@RunWith(RobolectricTestRunner.class)
public class MyCarNoActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private BackendStandIn.User user;

    /**
     * Stores the identity the car screens read from shared preferences. Without it they would not
     * know which backend user to load.
     */
    @Before
    public void signIn() {
        user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        EWSharedPreferencesUtil.putData("userid", user.userid);
        EWSharedPreferencesUtil.putData("sysusercode", user.memcardnum);
        EWSharedPreferencesUtil.putData("mobilephone", user.mobile);
    }

    /** Picks row index of the picker dialog that the click opened, and confirms it. */
    private static void pick(Activity activity, int index) {
        // The picker opens within the same screen's view tree. The test waits for its container,
        // clicks a row on its first child, which is the list, and then confirms.
        assertTrue(Screens.waitUntil(() -> activity.findViewById(R.id.llo_content) != null, 5000));
        ListView picker = (ListView) ((ViewGroup) activity.findViewById(R.id.llo_content)).getChildAt(0);
        shadowOf(picker).performItemClick(index);
        activity.findViewById(R.id.btn_sure).performClick();
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void bindsEditsAndDeletesACarFromTheHome() throws Exception {
        Activity home = Robolectric.buildActivity(EWalletMainActivity.class).setup().get();
        // The test waits until the home has stored the account id, because a newly bound car
        // records it (checked below).
        assertTrue(Screens.waitUntil(() -> EW_Constant.getAccId().equals(user.accounts.get(0).getString("accId")), 5000));
        home.findViewById(R.id.tv_my_car_no).performClick();
        ActivityController<MyCarNoActivity> cars = Robolectric.buildActivity(MyCarNoActivity.class, Screens.nextStarted(1000)).setup();
        ListView list = cars.get().findViewById(R.id.lv_my_carno);
        // An empty car list is reported with a toast rather than an empty-state view.
        assertTrue(Screens.waitUntil(() -> "您还没绑定车牌,请绑定车牌".equals(ShadowToast.getTextOfLatestToast()), 5000));

        cars.get().findViewById(R.id.llo_add_carno).performClick();
        Activity bind = Screens.launch(Screens.nextStarted(1000));
        set(bind, R.id.et_car_no, "a12345");
        bind.findViewById(R.id.tv_oil_type).performClick();
        // Picking oil row 1 gives "95号汽油", and the amount field is then filled in with "300".
        pick(bind, 1);
        EditText amount = bind.findViewById(R.id.et_amount);
        assertTrue(Screens.waitUntil(() -> "300".equals(amount.getText().toString()), 5000));
        // The title bar's right button saves. The binding screen finishing is the sign that the
        // save succeeded.
        bind.findViewById(R.id.tv_titlebar_right).performClick();
        assertTrue(Screens.waitUntil(bind::isFinishing, 5000));
        JSONObject car = user.cars.get(0);
        assertEquals("京A12345", car.getString("carNum"));
        assertEquals("95号汽油", car.getString("oilTypeName"));
        assertEquals(EW_Constant.getAccId(), car.getString("accId"));

        // Pausing and resuming the list screen makes it load the cars again, which is how the new
        // car comes to be listed.
        cars.pause().resume();
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(cars.get()).contains("京A12345"), 5000));
        shadowOf(list).performItemClick(0);
        Activity edit = Screens.launch(Screens.nextStarted(1000));
        // The edit screen's plate field holds the plate without its leading character.
        assertEquals("A12345", ((EditText) edit.findViewById(R.id.et_car_no)).getText().toString());
        set(edit, R.id.et_amount, "500");
        edit.findViewById(R.id.tv_car_brand).performClick();
        pick(edit, 1);
        edit.findViewById(R.id.tv_car_model).performClick();
        pick(edit, 0);
        edit.findViewById(R.id.tv_car_color).performClick();
        pick(edit, 2);
        edit.findViewById(R.id.tv_titlebar_right).performClick();
        assertTrue(Screens.waitUntil(edit::isFinishing, 5000));
        // The car object fetched earlier is the backend's own entry, so the edit shows up on it
        // directly.
        assertEquals(500, car.getIntValue("amount"));
        cars.pause().resume();
        // The list row shows brand, model and color joined by slashes, from rows 1, 0 and 2 of the
        // pickers.
        assertTrue(Screens.waitUntil(() -> Screens.visibleTexts(cars.get()).contains("丰田/卡罗拉/白色"), 5000));

        shadowOf(list).performItemClick(0);
        Activity delete = Screens.launch(Screens.nextStarted(1000));
        delete.findViewById(R.id.btn_delect_carno).performClick();
        // Deletion waits for a confirmation dialog. Its bt_create button performs the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_create).performClick();
        assertTrue(Screens.waitUntil(delete::isFinishing, 5000));
        assertTrue(user.cars.isEmpty());
        cars.pause().resume();
        // After the reload, the adapter is empty because the backend's list is now empty.
        assertTrue(Screens.waitUntil(() -> list.getAdapter().getCount() == 0, 5000));
    }

    @Test
    public void platesInTheWrongFormAreCaught() {
        Activity bind = Robolectric.buildActivity(BindingCarNoActivity.class).setup().get();
        bind.findViewById(R.id.tv_titlebar_right).performClick();
        // Checks run in a fixed order: the plate must be present, then an oil type must be chosen,
        // and only then is the plate's format checked.
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        set(bind, R.id.et_car_no, "12345A");
        bind.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("请选择油品型号", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.tv_oil_type).performClick();
        pick(bind, 0);
        assertTrue(Screens.waitUntil(() -> "300".equals(((EditText) bind.findViewById(R.id.et_amount)).getText().toString()), 5000));
        bind.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("不符合普通车牌号规范", ShadowToast.getTextOfLatestToast());

        ViewGroup types = bind.findViewById(R.id.flo_choice_car_type);
        // The car-type children are tried in order. Child 1 applies the new-energy rule to the
        // same plate field, and child 2 uses a separate field, et_car_shiguan, with its own rule.
        types.getChildAt(1).performClick();
        set(bind, R.id.et_car_no, "A12345");
        bind.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("不符合新能源车牌号规范", ShadowToast.getTextOfLatestToast());
        types.getChildAt(2).performClick();
        set(bind, R.id.et_car_shiguan, "12345使");
        bind.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("不符合大使车牌号规范", ShadowToast.getTextOfLatestToast());
        set(bind, R.id.et_amount, "0");
        bind.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("单次最大加油金额不能为0元", ShadowToast.getTextOfLatestToast());
        assertTrue(user.cars.isEmpty());

        // full-width letters and digits count as their ASCII forms
        types.getChildAt(1).performClick();
        set(bind, R.id.et_amount, "200");
        set(bind, R.id.et_car_no, "Ａ１２３４５Ｄ");
        bind.findViewById(R.id.tv_titlebar_right).performClick();
        assertTrue(Screens.waitUntil(bind::isFinishing, 5000));
        // The full-width input is saved as a new-energy plate with the default leading character
        // added.
        assertEquals("京A12345D", user.cars.get(0).getString("carNum"));
    }
}
