/*
 * Page 26 of the openjump host, opened by the union service for the channel: it has nothing to
 * show and closes its host at once.
 */
package app.union.channel;

import android.app.Activity;

import java.util.Map;

import app.dialog.FakeBase;

public class ChannelFake extends FakeBase {

    public ChannelFake(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public void onCreate() {
        finish();
    }

    @Override
    public int getWindowStyle() {
        return 1;
    }
}
