package app.union.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import app.authentic.callback.QueryAuthenticStatusCallback;
import app.authentic.query.QueryAuthenticRequest;
import app.push.control.StatusListener;
import app.sdk.task.ChannelInfoTask;
import app.sdk.task.ChannelUploader;
import app.sdk.task.LoginInfoCallback;
import app.sdk.task.UnionExitTask;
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
    public void eachCodeHasItsClass() {
        assertTrue(SdkCore.createCallback(20005) instanceof UnionExitTask);
        assertTrue(SdkCore.createCallback(50202) instanceof QueryAuthenticStatusCallback);
        assertTrue(SdkCore.createCommand(16) instanceof LoginInfoCallback);
        assertTrue(SdkCore.createCommand(50201) instanceof QueryAuthenticRequest);
        assertTrue(SdkCore.createCommand(17) instanceof ChannelInfoTask);
        assertNull(SdkCore.createCallback(16));
        assertNull(SdkCore.createCommand(20005));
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
