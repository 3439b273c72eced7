package app.union.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.push.control.StatusListener;
import app.sdk.task.ChannelUploader;
import app.union.UnionTestSupport;

/** What the union service sends back is dispatched by its code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkCoreDispatchTest {

    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.reset();
        ChannelUploader.getInstance().init(RuntimeEnvironment.getApplication());
        SdkCore.getInstance().exitListener = new StatusListener() {
            @Override
            public void onConnected() {
                heard.add("stay");
            }

            @Override
            public void onDisconnected() {
                heard.add("exit");
            }
        };
    }

    @Test
    public void anExitAnswerReachesTheExitListener() {
        ChannelUploader.getInstance().handleResult(20005, "{\"exit_type\":\"union_exit_confirm\",\"client_pkgname\":\"p\"}", false);
        UnionTestSupport.idle();
        assertEquals("[exit]", heard.toString());
    }

    @Test
    public void anotherExitTypeKeepsTheGame() {
        ChannelUploader.getInstance().handleResult(20005, "{\"exit_type\":\"union_exit_cancel\",\"client_pkgname\":\"p\"}", false);
        UnionTestSupport.idle();
        assertEquals("[stay]", heard.toString());
    }

    @Test
    public void unknownCodesAreDropped() {
        ChannelUploader.getInstance().handleResult(424242, "{}", false);
        UnionTestSupport.idle();
        assertTrue(heard.isEmpty());
    }
}
