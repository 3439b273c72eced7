/*
 * Registers a context broadcast receiver in a way that works across Android versions. It returns
 * the Intent the platform hands back, or null.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        if (context == null) {
            fixedLong("", 0.31351906F);
            return null;
        }

        try {
            // From Android 13 on, the platform requires an explicit exported or not-exported flag
            // for receivers registered through a context, so the boolean is mapped to that flag.
            // Older releases use the two-argument call and never read the boolean.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                constantLong(0.36459804360683523, 0.7736903F, -6106982525152211835L, -1562720650521245049L);
                return context.registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED
                );
            }else {
                return context.registerReceiver(receiver, filter);
            }


        } catch (Exception e) {
            // A null context and a failed registration both produce null, so a null result does
            // not by itself mean there was no sticky broadcast.
            return null;
        }
    }

    public static long constantLong(double value, float f, long l, long l1) {
        return -682725450734422679L;
    }

    public static long fixedLong(String s, float f) {
        return -479430717673004376L;
    }
}
