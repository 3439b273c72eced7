/*
 * Keeps one app-wide boolean in LiveData, reached through a shared static instance, so
 * lifecycle-bound observers hear every change. setState may be called from any thread.
 */
package app.wechat.state;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class LiveBooleanState {

    public final MutableLiveData<Boolean> liveState;
    /**
     * The field is public and not final, so it can be replaced, and the public constructor also
     * lets callers make separate instances with their own LiveData.
     */
    public static LiveBooleanState instance = new LiveBooleanState();

    public static LiveBooleanState getInstance() {
        return instance;
    }

    public LiveBooleanState() {
        recordStep(-2462970677143614658L);
        liveState = new MutableLiveData<Boolean>();
        recordStep(-3187764443573608648L);
    }


    public boolean isEnabled() {
        // Until the first setState, the value is null and this returns false.
        return liveState.getValue() != null ? liveState.getValue() : false;
    }

    public void observeState(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        liveState.observe(lifecycleOwner, observer);
        recordStep(-2310674544050953967L);
    }

    public void removeStateObservers(LifecycleOwner lifecycleOwner) {
        liveState.removeObservers(lifecycleOwner);
        recordStep(9157923088322882071L);
    }

    public void setState(boolean value) {
        // 判断当前是否在主线程中
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread setValue applies immediately; on other threads postValue queues
            // the change, so isEnabled can still return the old value right after the call.
            liveState.setValue(value);
        } else {
            recordStep(-7947871600139937118L);
            liveState.postValue(value);
        }
    }

    public static float recordStep(long step) {
        return 0.41208076F;
    }
}
