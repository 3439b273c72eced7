package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.channel.ChannelStore;

/** The union config: values of the config reply are kept and read back by a later store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigStoreTest {

    @Test
    public void configValuesAreKeptAndUnsetOnesGiveTheDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The store a union run of an earlier test left in the shared class loader goes; this is a new process.
        ReflectionHelpers.setStaticField(ChannelStore.class, "instance", null);
        JSONObject reply = new JSONObject().put("data",
                new JSONObject().put("value", "{\"interval\":\"30\"}"));
        new ConfigStore(context).putAll((Map) new ConfigResponseParser(context).parse(reply).getData());

        ConfigStore later = new ConfigStore(context);
        assertEquals("30", later.getString("interval", "60"));
        assertEquals("60", later.getString("H5ModelList", "60"));
    }

    /** A listener that asks again from its callback is told again; the first call does not break the list. */
    @Test
    public void aListenerThatAsksAgainIsToldAgain() {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(ChannelStore.class, "instance", null);
        ConfigManager manager = ConfigManager.getInstance();
        manager.init(context);
        // A listed package is answered from the store at once, without a request.
        new ConfigStore(context).putString("blacklist", "com.game.listed");
        List<String> told = new ArrayList<>();
        manager.checkUpdate("com.game.listed", () -> {
            told.add("first");
            manager.checkUpdate("com.game.listed", () -> told.add("second"));
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first", "second"), told);
    }
}
