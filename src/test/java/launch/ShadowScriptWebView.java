/*
 * The WebView as Robolectric shadows it, also keeping each javascript: URL and script the app hands
 * a WebView, which the start command prints after each step as what the page was told, and the URL
 * of the page it shows (a javascript: URL runs in that page, it does not replace it).
 */
package launch;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Implements(WebView.class)
public class ShadowScriptWebView extends ShadowWebView {

    /** The scripts given since they were last read, each with its WebView. */
    static final List<Object[]> SCRIPTS = new ArrayList<>();

    @RealObject
    private WebView realWebView;

    /** The last URL loaded that is not a javascript: URL: the page shown. */
    String pageUrl;

    /** ShadowWebView's loadUrl(url) hands on to this one, so a URL is kept once. */
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        if (url != null && url.startsWith("javascript:")) SCRIPTS.add(new Object[]{realWebView, url});
        else pageUrl = url;
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        SCRIPTS.add(new Object[]{realWebView, script});
    }
}
