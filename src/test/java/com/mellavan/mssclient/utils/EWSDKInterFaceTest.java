/*
 * Calls the static EWSDKInterFace methods and collects every asynchronous answer through one
 * listener, which writes "ok " or "fail " plus the payload into a one-slot array. await() clears
 * that slot before polling, so no answer carries over from one step to the next. The first test
 * keeps a fixed order: a refused opening, an accepted one, then a car binding that depends on the
 * opened wallet.
 */
package com.mellavan.mssclient.utils;

import com.alibaba.fastjson.JSON;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet SDK calls a host app makes: open an account, bind a car to it, read the oil types. */
@RunWith(RobolectricTestRunner.class)
public class EWSDKInterFaceTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * A one-element array lets the anonymous listener store the latest answer from inside its
     * methods.
     */
    private final String[] result = new String[1];
    private final EWSDKInterFaceListener listener = new EWSDKInterFaceListener() {
        @Override
        public void successResult(String data) {
            result[0] = "ok " + data;
        }

        @Override
        public void failResult(String message) {
            result[0] = "fail " + message;
        }
    };

    @Test
    public void opensAnAccountAndBindsACarToIt() {
        BackendStandIn.User user = backend.get().addUser("13500004444", "pass55", "13500004444");
        EWSDKInterFace.openAccountUserName(RuntimeEnvironment.getApplication(), "孙七", "110101198001011231", user.mobile,
                user.memcardnum, "135790", listener);
        // This opening is refused with the name/id mismatch message. The next call differs only in
        // the id's last digit, and it succeeds and marks the wallet as opened.
        assertEquals("fail 姓名与证件号码不匹配", await());

        EWSDKInterFace.openAccountUserName(RuntimeEnvironment.getApplication(), "孙七", "110101198001011232", user.mobile,
                user.memcardnum, "135790", listener);
        assertTrue(await().startsWith("ok "));
        assertTrue(user.walletOpened);

        EWSDKInterFace.saveCarInfo(user.userid, user.memcardnum, "京B54321", "95", "95号汽油", "300", listener);
        // substring(3) strips the "ok " prefix before parsing. Code 0 comes with the car being
        // stored under the user's first account's accId.
        assertEquals(0, JSON.parseObject(await().substring(3)).getIntValue("code"));
        assertEquals("京B54321", user.cars.get(0).getString("carNum"));
        assertEquals(user.accounts.get(0).getString("accId"), user.cars.get(0).getString("accId"));
    }

    @Test
    public void aMemberWithoutAWalletBindsNoCar() {
        BackendStandIn.User user = backend.get().addUser("13500005555", "pass55", "13500005555");
        EWSDKInterFace.saveCarInfo(user.userid, user.memcardnum, "京B54321", "95", "95号汽油", "300", listener);
        // Without an opened wallet, the binding fails with this message and no car is stored.
        assertEquals("fail 未获取到开户信息，请重新尝试", await());
        assertTrue(user.cars.isEmpty());
    }

    @Test
    public void readsOilTypesAndTheirPrepaidAmount() {
        EWSDKInterFace.getOilTypeSuccessResult(listener);
        assertTrue(await().contains("95号汽油"));
        EWSDKInterFace.getFindOilPreAmountOilCode("0", listener);
        // The answer's "success" field is itself a JSON string, so it is parsed twice to reach
        // preAmount, which is expected to be 500 for oil code "0".
        assertEquals(500, JSON.parseObject(JSON.parseObject(await().substring(3)).getString("success")).getIntValue("preAmount"));
    }

    private String await() {
        result[0] = null;
        // Polls for up to 5000 ms. If no answer arrives, the assertion fails instead of the test
        // hanging.
        assertTrue(Screens.waitUntil(() -> result[0] != null, 5000));
        return result[0];
    }
}
