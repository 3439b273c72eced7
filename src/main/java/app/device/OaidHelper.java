/*
 * Supplies an OAID to a callback, using the value cached in MMKV under qfq_oaid when there is one.
 * Otherwise, if a_2.b(context) is true, it passes an OaidFetcher to a_2.a and arms a 2000 ms
 * fallback on a main-thread handler. The fetcher cancels that fallback when it reports.
 */
package app.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

import c.h.a.a.a_2;

public class OaidHelper {

    /**
     * Always reports false.
     */
    public static boolean isSupported() {
        return false;
    }

    public String oaid;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void fetchOaid(Context context, OaidCallback callback) {
        oaid = MMKV.defaultMMKV().getString("qfq_oaid", null);
        if (context == null || !TextUtils.isEmpty(oaid)|| !a_2.b(context)) {
            //返回缓存oaid
            if (callback != null) {
                callback.onResult(oaid);
            }
        } else {
            final OaidCallback once = callback == null ? null : new OaidCallback() {
                private final AtomicBoolean delivered = new AtomicBoolean(false);

                @Override
                public void onResult(String value) {
                    if (delivered.compareAndSet(false, true)) {
                        callback.onResult(value);
                    }
                }
            };
            // If nothing cancels it first, this gives the callback the current oaid field, which
            // was empty when the fallback was armed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (once != null) {
                        once.onResult(oaid);
                    }
                }
            }, 2000);
            a_2.a(context, new OaidFetcher(this, once));
        }
    }

    /**
     * Rereads MMKV only while the field is empty, so a non-empty value is kept as it is.
     */
    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = MMKV.defaultMMKV().getString("qfq_oaid", null);
        }
        return oaid;
    }

    public interface OaidCallback {
        void onResult(String oaid);
    }
}
