package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The channel check posts to the union server (the backend stand-in answers it here) and turns
 * the answer into a verdict: 1 allowed, 0 not allowed, -2 a refused or failed check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AllowChannelApiTest {

    private int status;
    private String message;
    /** The stand-in's own reply, put back after each test. */
    private BackendServer.Route serverReply;

    @Before
    public void startServer() throws Exception {
        BackendServer.install();
    }

    private void check(BackendServer.Route reply) throws Exception {
        BackendServer.Route replaced = BackendServer.route("ops/allowChannelInfo", reply);
        if (serverReply == null) serverReply = replaced;
        final CountDownLatch done = new CountDownLatch(1);
        AllowChannelApi.checkAllowed("com.example.game", "channel-7", (status, message) -> {
            this.status = status;
            this.message = message;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @After
    public void restoreServer() {
        BackendServer.route("ops/allowChannelInfo", serverReply);
    }

    @Test
    public void allowedChannel() throws Exception {
        check(request -> new JSONObject().put("code", 200).put("message", "ok")
                .put("data", "channel-7".equals(request.param("channelInfo", ""))).toString());
        assertEquals(1, status);
        assertEquals("ok", message);
    }

    @Test
    public void replyWithAnotherStatusIsRefused() throws Exception {
        check(request -> new JSONObject().put("code", 403).put("message", "denied").toString());
        assertEquals(-2, status);
        assertEquals("denied", message);
    }

    @Test
    public void failedRequestIsRefused() throws Exception {
        check(request -> null);
        assertEquals(-2, status);
        assertNull(message);
    }
}
