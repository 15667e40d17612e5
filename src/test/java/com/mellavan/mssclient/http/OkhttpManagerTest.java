/*
 * Sends one GET_CSRINFO request through OkhttpManager to a MockWebServer and returns what the
 * callback received. Each test can then check how a canned reply is turned into a failure.
 */
package com.mellavan.mssclient.http;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet protocol's error paths: a reply must carry an accepted code and a sign that verifies. */
@RunWith(RobolectricTestRunner.class)
public class OkhttpManagerTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), Integer.parseInt(System.getProperty("http.proxyPort")));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void replyWithBadSignFails() {
        // Code 0000 is accepted, but the sign does not verify, so the reply must fail with the
        // sign-check message.
        server.enqueue(new MockResponse().setBody("{\"code\":\"0000\",\"msg\":\"成功\",\"sign\":\"AAAA\"}"));
        assertEquals("签名效验失败", post());
    }

    @Test
    public void replyWithOtherCodeFailsWithItsMessage() {
        // An unaccepted code fails with the reply's own msg. The test expects the exception's
        // toString to be exactly that text.
        server.enqueue(new MockResponse().setBody("{\"code\":\"1001\",\"msg\":\"商户号错误\"}"));
        assertEquals("商户号错误", post());
    }

    private static String post() {
        // A one-element array lets the anonymous callback hand its value back to this method.
        String[] failure = new String[1];
        JSONObject params = new JSONObject();
        params.put("data", new JSONObject());
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_CSRINFO, params, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                failure[0] = e.toString();
            }

            @Override
            public void onSuccess(String result) {
                // A success is recorded as a marker string, so the assertion shows it instead of
                // timing out.
                failure[0] = "success";
            }
        });
        assertTrue(Screens.waitUntil(() -> failure[0] != null, 5000));
        return failure[0];
    }
}
