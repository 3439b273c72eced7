/*
 * Keeps one shared list of string-keyed ResultListener entries and routes result strings to them.
 * register adds entries, dispatch or dispatchDelayed sends a result to the first entry whose key
 * matches, and removeByKey or unregisterDelayed drops all entries with a key. The delayed methods
 * post to an Android Handler after 1000 ms, so they must be called on a thread that has a Looper.
 */
package app.ad.loader;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CallbackDispatcher {

    public List<CallbackEntry> listeners;
    public DelayHandler handler;

    public static final CallbackDispatcher instance = new CallbackDispatcher();
    public CallbackDispatcher() {
        listeners = Collections.synchronizedList(new ArrayList<CallbackEntry>());
    }

    public static CallbackDispatcher getInstance() {
        return instance;
    }

    /**
     * Blank keys and null listeners are ignored; a repeated key adds a second entry, which
     * dispatch never reaches while the first one remains.
     */
    public synchronized void register(String key, ResultListener listener) {
        if (key == null || key.equals("") || listener == null) {
            return;
        }

        CallbackEntry entry = new CallbackEntry(key, listener);
        listeners.add(entry);
    }

    // 延迟1秒移除回调
    public synchronized void unregisterDelayed(final String key) {

        // Created once and reused, so delayed removals run on the looper of the thread that first
        // called this method.
        if (handler == null) {
            handler = new DelayHandler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeByKey(key);
            }
        }, 1000L);
    }

    public static class DelayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * A new Handler per call binds to the caller's looper, and the key is looked up only when the
     * delay ends.
     */
    public void dispatchDelayed(final String key, final String result) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatch(key, result);
            }
        }, 1000L);
    }

    public synchronized void removeByKey(String key) {
        Iterator<CallbackEntry> it = listeners.iterator();
        while (it.hasNext()) {
            // Removing through the iterator avoids a ConcurrentModificationException while
            // scanning.
            if (it.next().getKey().equals(key)) {
                it.remove();
            }
        }
    }

    public synchronized void dispatch(String key, String result) {
        for (CallbackEntry entry : listeners) {
            if (entry.getKey().equals(key)) {
                entry.getListener().onResult(result);
                return;
            }
        }
    }

    public interface ResultListener {
        void onResult(String result);
    }

    public class CallbackEntry {
        public CallbackEntry(String key, ResultListener listener) {
            this.key = key;
            this.listener = listener;
        }

        public ResultListener getListener() {
            return listener;
        }

        public ResultListener listener;
        public String key;
        public String getKey() {
            return key;
        }

    }

}
