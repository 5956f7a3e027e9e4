/*
 * Starts BgWriterService under Robolectric with this test subscribed to EventBus, then asks it to
 * authorise one pen id against the ServerRule server. It reads the status event and the
 * sp_key_init_pen value the attempt leaves: -1 for a refusal, -2 when the server has been stopped.
 */
package com.valtator.yihui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valtator.yihui.ServerRule;
import com.valtator.yihui.common.TagHolder;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.common.utils.PreferenceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The pen authorisation is a licence check: its server refuses, and the pen stays unauthorised.
 */
@RunWith(RobolectricTestRunner.class)
public class PenAuthorisationTest {
    @Rule
    public final ServerRule standIn = new ServerRule();
    /**
     * Filled by EventBus deliveries and drained by authorize(), which waits on it.
     */
    private final BlockingQueue<TagHolder> statuses = new LinkedBlockingQueue<>();
    private BgWriterService service;

    @Before
    public void setUp() throws Exception {
        EventBusUtils.register(this);
        service = Robolectric.buildService(BgWriterService.class).create().get();
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onStatus(TagHolder status) {
        statuses.add(status);
    }

    /**
     * The sp_key_init_pen the refusal leaves; a network failure stores it just after the status.
     */
    private int authorize() throws InterruptedException {
        service.authorize("60WS-00:11:22:33:44:55");
        TagHolder status = statuses.poll(10, TimeUnit.SECONDS);
        assertNotNull("no status", status);
        // Both tests expect status code 40004 here, whether the server refused or was unreachable.
        assertEquals(40004, status.getCode());
        // Polls up to 100 times, 20 ms apart (about 2 seconds), for the value to leave 0.
        for (int i = 0; i < 100 && PreferenceUtils.getInt(service, "sp_key_init_pen", 0) == 0; i++) {
            Thread.sleep(20);
        }
        return PreferenceUtils.getInt(service, "sp_key_init_pen", 0);
    }

    @Test
    public void theServerRefusesThePen() throws Exception {
        assertEquals(-1, authorize());
    }

    @Test
    public void anUnreachableServerIsANetworkFailure() throws Exception {
        // Stopping the rule's server makes the same call fail at the network level.
        standIn.server().stop();
        assertEquals(-2, authorize());
    }
}
