/*
 * Tests that e_2 sends a report given to b at once. Finished key reports wait and go out together,
 * no sooner than eight seconds and within fifteen, and the local server prints each one as a
 * separate line.
 */
package com.mobile.auth.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class e_2Test {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /**
     * The server prints each request body with println, so a body of newline-joined reports
     * becomes several lines here.
     */
    private List<String> reports() {
        return received.toString().lines().toList();
    }

    @Test
    public void finishedReportsGoOutInOneDelayedFlush() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // DEFAULT_PORT is the port that the manifest's report URL names, so e_2's posts reach this
        // server.
        HttpServer server = ReportServer.start(ReportServer.DEFAULT_PORT, new PrintStream(received, true));
        try {
            long start = System.currentTimeMillis();
            e_2.a("k1", "{\"result\":0,\"msg\":\"ok\"}", "d");
            e_2.a(context, "k1");
            e_2.a("k2", "{\"result\":103,\"msg\":\"bad\"}", "why");
            e_2.a(context, "k2");
            // A reply that is not JSON is expected to appear as result -1 with an empty msg.
            e_2.a("k3", "oops", "x");
            e_2.a(context, "k3");
            e_2.b(context, "now");
            assertEquals(List.of("now"), reports());

            while (reports().size() < 4 && System.currentTimeMillis() - start < 15000) {
                Thread.sleep(100);
            }
            assertTrue(System.currentTimeMillis() - start >= 8000);
            // The expected lines also show that detail is kept only for a non-zero result: k1's
            // "d" is absent.
            assertEquals(List.of("now", "{\"key\":\"k1\",\"result\":0,\"msg\":\"ok\"}",
                    "{\"key\":\"k2\",\"result\":103,\"msg\":\"bad\",\"detail\":\"why\"}",
                    "{\"key\":\"k3\",\"result\":-1,\"msg\":\"\",\"detail\":\"x\"}"), reports());
        } finally {
            server.stop(0);
        }
    }
}
