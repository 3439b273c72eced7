package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.adsdk.init.AdSdkInitializer;
import backend.BackendServer;

/**
 * The app's JSON requests (HttpRequest → NetworkClient → NbApiClient → app.http) against the
 * backend stand-in: status 0 delivers the model, another status or a failed request the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpRequestTest {

    private static final String HOST = "http://api.test.example/";

    private JSONObject model;
    private String error;
    private Boolean finished;

    @Before
    public void setUp() throws Exception {
        BackendServer.install();
        AdSdkInitializer.getInstance().application = RuntimeEnvironment.getApplication();
    }

    private void send(HttpRequest request) throws Exception {
        request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject result) {
                model = result;
            }

            @Override
            public void onError(String message) {
                error = message;
            }

            @Override
            public void onFinished(boolean success) {
                finished = success;
            }
        });
        for (int i = 0; i < 200 && finished == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void statusZeroDeliversTheModel() throws Exception {
        BackendServer.route("helpers/ok", request -> BackendServer.ok(new JSONObject().put("coin", 7)));
        send(HttpRequest.get(HOST, "helpers/ok"));
        assertTrue(finished);
        assertEquals(7, model.getInt("coin"));
    }

    @Test
    public void otherStatusIsAnError() throws Exception {
        BackendServer.route("helpers/refused", request -> new JSONObject().put("status", 3).put("msg", "no coins").toString());
        send(HttpRequest.get(HOST, "helpers/refused"));
        assertFalse(finished);
        assertEquals("no coins", error);
    }

    @Test
    public void statusCodeWithoutErrorTextIsAnError() throws Exception {
        BackendServer.route("helpers/odd", request -> new JSONObject().put("statuscode", 5).toString());
        send(HttpRequest.get(HOST, "helpers/odd"));
        assertFalse(finished);
        assertEquals("", error);
    }

    @Test
    public void failedRequestIsAnError() throws Exception {
        send(HttpRequest.get(HOST, "helpers/missing"));
        assertFalse(finished);
        assertEquals("HTTP 404", error);
    }

    @Test
    public void postGoesOutAsPost() throws Exception {
        BackendServer.route("helpers/post", request -> BackendServer.ok(new JSONObject().put("method", request.method)));
        send(HttpRequest.postTo(HOST, "helpers/post"));
        assertEquals("POST", model.getString("method"));
    }

    @Test
    public void blankParamsAreLeftOut() throws Exception {
        BackendServer.route("helpers/params", request -> BackendServer.ok(new JSONObject()
                .put("hasA", request.params.containsKey("a")).put("b", request.param("b", ""))));
        send(HttpRequest.get(HOST, "helpers/params").putParam("a", " ").putParam("b", "x"));
        assertFalse(model.getBoolean("hasA"));
        assertEquals("x", model.getString("b"));
    }
}
