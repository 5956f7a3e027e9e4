package com.valtator.yihui;

import com.valtator.lib.upgrade.utils.HttpUtils;
import com.valtator.standin.StandInServer;

import org.junit.rules.ExternalResource;

/**
 * The stand-in server for each test, with the app pointed at it; stopped after the test.
 */
public class ServerRule extends ExternalResource {
    private StandInServer server;

    public StandInServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // Port 0 takes any free port, so runs do not clash.
        server = StandInServer.start(0);
        System.setProperty(HttpUtils.SERVER, server.url());
    }

    @Override
    protected void after() {
        // Cleared before stopping, so the next test does not reach a server that is gone.
        System.clearProperty(HttpUtils.SERVER);
        server.stop();
    }
}
