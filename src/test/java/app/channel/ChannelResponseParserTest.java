package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The channel check's reply: only code 200 with data true allows the channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelResponseParserTest {

    private ApiResponse parse(String reply) throws Exception {
        return (ApiResponse) new ChannelResponseParser().parse(new JSONObject(reply));
    }

    @Test
    public void allowedChannel() throws Exception {
        ApiResponse response = parse("{\"code\":200,\"message\":\"ok\",\"data\":true}");
        assertTrue(response.isSuccess());
        assertTrue(response.isData());
        assertEquals("ok", response.getMessage());
    }

    @Test
    public void otherStatusIsNoSuccess() throws Exception {
        ApiResponse response = parse("{\"code\":500,\"message\":\"busy\",\"data\":true}");
        assertFalse(response.isSuccess());
        assertEquals("busy", response.getMessage());
    }

    @Test
    public void replyWithoutFieldsIsRefused() throws Exception {
        ApiResponse response = parse("{}");
        assertFalse(response.isSuccess());
        assertFalse(response.isData());
        assertEquals("", response.getMessage());
    }
}
