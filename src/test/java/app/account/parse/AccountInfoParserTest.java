package app.account.parse;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.authentic.order.PayOrderInfo;

/** The play-time reply as the anti-addiction check reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountInfoParserTest {

    @Test
    public void readsTheRemainingTime() throws Exception {
        PayOrderInfo info = (PayOrderInfo) new AccountInfoParser().parse(new JSONObject(
                "{\"data\":{\"accountType\":1,\"timeAvailable\":40,\"uuid\":\"u-1\",\"interval\":5}}"));
        assertEquals(1, info.getChannel());
        assertEquals(40, info.getQuantity());
        assertEquals("u-1", info.getOrderId());
        assertEquals(5, info.getVersion());
    }
}
