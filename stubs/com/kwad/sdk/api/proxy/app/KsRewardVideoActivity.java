/* Stand-in for the Kuaishou ad SDK's KsRewardVideoActivity (the app only tests for it; the stand-in starts no Kuaishou screen). */
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class KsRewardVideoActivity extends Activity {
}
