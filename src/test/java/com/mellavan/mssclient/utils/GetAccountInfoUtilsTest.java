/*
 * Asks GetAccountInfoUtils for a member's wallet state and account list. Each callback stores its
 * raw JSON string in a one-slot array, and await() clears that slot, polls for up to 5000 ms and
 * parses the answer. The demo member has an open wallet, while a member added just for the test
 * reports isOpen 0 with a message.
 */
package com.mellavan.mssclient.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.BackendRule;
import com.mellavan.mssclient.Screens;
import com.mellavan.mssclient.backend.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a host app learns of a member's wallet: whether it is open, and its account. */
@RunWith(RobolectricTestRunner.class)
public class GetAccountInfoUtilsTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    private final String[] answer = new String[1];

    @Test
    public void reportsTheOpenWalletAndItsAccount() {
        BackendStandIn.User user = backend.get().findUser(BackendStandIn.DEMO_MOBILE);
        GetAccountInfoUtils.getOpenEwallet(user.userid, data -> answer[0] = data);
        assertEquals(1, await().getIntValue("isOpen"));

        GetAccountInfoUtils.getAccountList(user.userid, data -> answer[0] = data);
        // The "data" field holds the account as a nested JSON string, so it is parsed a second
        // time.
        JSONObject account = JSON.parseObject(await().getString("data"));
        assertEquals(user.accounts.get(0).getString("accId"), account.getString("accId"));
        // The demo member's account is expected to hold an amount of 10000.
        assertEquals(10000, account.getIntValue("amount"));
    }

    @Test
    public void reportsAClosedWalletAndAMissingLogin() {
        BackendStandIn.User user = backend.get().addUser("13500005555", "pass", "13500005555");
        GetAccountInfoUtils.getOpenEwallet(user.userid, data -> answer[0] = data);
        JSONObject closed = await();
        assertEquals(0, closed.getIntValue("isOpen"));
        assertEquals("获取用户信息错误", closed.getString("msg"));

        // Unlike the other steps, this answer is read straight from answer[0], without clearing it
        // or waiting.
        GetAccountInfoUtils.getAccountList("", data -> answer[0] = data);
        assertEquals(0, JSON.parseObject(answer[0]).getIntValue("code"));
    }

    private JSONObject await() {
        answer[0] = null;
        assertTrue(Screens.waitUntil(() -> answer[0] != null, 5000));
        return JSON.parseObject(answer[0]);
    }
}
