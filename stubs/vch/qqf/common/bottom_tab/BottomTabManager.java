/* Stand-in for the vch.qqf.common library's BottomTabManager (outside library, not in the tree):
 * carries a tab request (a tab name or page) from any thread to the main screen's observer on the
 * main thread. A request made while no observer is set waits for the next observer. */
package vch.qqf.common.bottom_tab;

import android.os.Handler;
import android.os.Looper;

public class BottomTabManager {

    private static final BottomTabManager INSTANCE = new BottomTabManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Observer observer;
    private String pending;

    public static BottomTabManager getInstance() {
        return INSTANCE;
    }

    public void putValue(String value) {
        handler.post(() -> {
            if (observer != null) {
                observer.onChanged(value);
            } else {
                pending = value;
            }
        });
    }

    /** Must be called on the main thread. */
    public void observer(Observer observer) {
        this.observer = observer;
        if (pending != null) {
            String value = pending;
            pending = null;
            observer.onChanged(value);
        }
    }

    public void removeObserver() {
        observer = null;
    }

    public interface Observer {
        void onChanged(String value);
    }
}
