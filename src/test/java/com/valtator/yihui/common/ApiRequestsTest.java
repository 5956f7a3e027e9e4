package com.valtator.yihui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;

import com.valtator.standin.StandInServer;
import com.valtator.yihui.ServerRule;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.common.utils.PreferenceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The account requests against the stand-in sign-in service; replies come back as event bus messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private static final String MOBILE = "13800000001";

    @Rule
    public final ServerRule standIn = new ServerRule();
    private StandInServer server;
    private final BlockingQueue<Message> replies = new LinkedBlockingQueue<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = standIn.server();
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onReply(Message message) {
        replies.add(message);
    }

    private JSONObject reply(int what) throws Exception {
        Message message = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply", message);
        assertEquals(what, message.what);
        return new JSONObject((String) message.obj);
    }

    private String captcha() throws Exception {
        ApiRequests.requestCaptcha(MOBILE);
        for (int i = 0; i < 200 && !server.captchas.containsKey(MOBILE); i++) {
            Thread.sleep(50);
        }
        return server.captchas.get(MOBILE);
    }

    private static Map<String, String> form(String password, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", MOBILE);
        params.put("password", password);
        if (code != null) {
            params.put("code", code);
        }
        return params;
    }

    private boolean register(String code) throws Exception {
        ApiRequests.register(form("secret1", code));
        return reply(80001).getBoolean("success");
    }

    private boolean login(String password) throws Exception {
        ApiRequests.loginMobile(form(password, null));
        return reply(80003).getBoolean("success");
    }

    @Test
    public void registerNeedsTheIssuedCaptchaThenLoginChecksThePassword() throws Exception {
        assertFalse(register(null));
        String code = captcha();
        assertFalse(register(code.equals("000000") ? "000001" : "000000"));
        assertTrue(register(code));
        assertFalse("a code is used once", register(code));

        assertFalse(login("wrong"));
        assertEquals("", PreferenceUtils.getString(context, "login_token"));
        assertTrue(login("secret1"));
        assertTrue(server.tokens.containsKey(PreferenceUtils.getString(context, "login_token")));
        assertTrue(PreferenceUtils.getString(context, "login_info").contains(server.users.get(MOBILE).uid));
    }
}
