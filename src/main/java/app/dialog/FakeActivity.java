/*
 * Host activity of the openjump links (appunion://union.example/openjump and
 * acmeunion://union.acme.example/openjump): it reads j_type and the other parameters from the
 * link's query and the extra map, builds the page through FakeFactory and passes it its lifecycle.
 * A link without a known page finishes at once.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.sdk.task.JumpUtils;

public class FakeActivity extends Activity {

    public FakeBase fake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> params = new HashMap<String, String>();
        Uri uri = getIntent().getData();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        Object extra = getIntent().getSerializableExtra(JumpUtils.EXTRA_PARAMS);
        if (extra instanceof Map) {
            params.putAll((Map<String, String>) extra);
        }
        int type = -1;
        try {
            type = Integer.parseInt(params.get("j_type"));
        } catch (Exception ignored) {
        }
        fake = FakeFactory.createFake(this, new FakeConfig(type, params));
        if (fake == null) {
            finish();
            return;
        }
        if (fake.getWindowStyle() == 1) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        fake.setupWindow();
        fake.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fake != null) {
            fake.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (fake != null) {
            fake.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        if (fake != null) {
            fake.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (fake == null || !fake.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fake != null) {
            fake.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
