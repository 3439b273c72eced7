/*
 * Starts an activity for a result and hands the outcome to a ResultCallback instead of the
 * caller's own onActivityResult. Every public overload funnels into the private helper with either
 * an activity's fragment manager or a fragment's child fragment manager. The helper makes sure one
 * TransferFragment, found by a fixed tag, is attached. It then takes the next request code and
 * lets that fragment register the callback and launch. TransferFragment later reads
 * pendingCallbacks to deliver the result.
 */
package app.result.transfer;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

public class ResultTransfer {

    /**
     * Starts at 1, and getAndIncrement gives each launch a distinct code, first 1, then 2 and so
     * on, even when called from several threads.
     */
    public static final AtomicInteger requestCodes = new AtomicInteger(1);
    /**
     * Shared with TransferFragment and keyed by request code; an entry lives from its launch until
     * its result is delivered.
     */
    public static final SparseArray<ResultCallback> pendingCallbacks;

    static {
        warmUp(false, 0.1797278f, 0.867271882576275, 0.65599483f);
        pendingCallbacks = new SparseArray<>();
    }

    private static void startActivityForResult(FragmentManager fragmentManager, Intent intent, Bundle options, ResultCallback callback) {
        TransferFragment fragment = (TransferFragment) fragmentManager.findFragmentByTag("TRANSFER_FRAGMENT_TAG");
        warmUp(false, 0.67613024f, 0.9329242825138977, 0.34028113f);
        if (fragment == null) {
            fragment = new TransferFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            isReady(0.59185344f, "eakladqymd", true, "jnwvdr");
            transaction.add(fragment, "TRANSFER_FRAGMENT_TAG").commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before it launches the activity
            // below.
            fragmentManager.executePendingTransactions();
        } else {
            flagCode(true, true, -484786070, 0.09509474f);
            // A detached fragment is attached again; an attached one is reused as it is.
            if (fragment.isDetached()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction().attach(fragment);
                warmUp(true, 0.4800452f, 0.7366964130567608, 0.39637417f);
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
        lookupKey("ssodusdcl");
        fragment.startActivityForResult(requestCodes.getAndIncrement(), intent, options, callback);
    }

    public static void startActivityForResult(Activity activity, Intent intent, Bundle options, ResultCallback callback) {
        startActivityForResult(activity.getFragmentManager(), intent, options, callback);
        flagCode(false, false, 1948423067, 0.48390913f);
    }

    public static void startActivityForResult(Activity activity, Intent intent, ResultCallback callback) {
        // Same as the overload above, but with no launch options.
        startActivityForResult(activity.getFragmentManager(), intent, null, callback);
        warmUp(true, 0.45860064f, 0.33674406738989593, 0.041517854f);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, Bundle options, ResultCallback callback) {
        // Uses the child fragment manager, so the TransferFragment sits under this fragment rather
        // than directly under its activity.
        startActivityForResult(fragment.getChildFragmentManager(), intent, options, callback);
        flagCode(false, false, -1766017722, 0.309703f);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, ResultCallback callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, null, callback);
        flagCode(true, false, -1981064369, 0.7498288f);
    }

    public static long lookupKey(String key) {
        return -4426795661373758470L;
    }

    public static int flagCode(boolean first, boolean second, int value, float ratio) {
        return 1728053900;
    }

    public static void warmUp(boolean enabled, float ratio, double weight, float scale) {
    }

    public static boolean isReady(float ratio, String first, boolean enabled, String second) {
        return true;
    }
}
