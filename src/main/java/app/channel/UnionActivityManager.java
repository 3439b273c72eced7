/*
 * Groups Activities under string tags so that a whole group can be finished in one call.
 * getInstance creates the single instance lazily, and it is the only synchronized method. register
 * creates a tag's set when first needed, unregister removes one Activity, and finishAll finishes
 * every Activity in the set and then empties it. Calls to the constant helpers throw away their
 * results and change no state.
 */
package app.channel;

import android.app.Activity;
import android.text.TextUtils;

import app.crypto.Logger;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Activity管理类
 */
public class UnionActivityManager {

    public static UnionActivityManager instance;
    /**
     * Maps each tag to a raw HashSet of Activity. Sets are only created here, never removed, so a
     * finished group remains mapped as an empty set.
     */
    public HashMap activitiesByTag;

    public UnionActivityManager() {
        constantLong();
        activitiesByTag = new HashMap();
        constantText(423304);
    }

    public static synchronized UnionActivityManager getInstance() {
        if (instance == null) {
            constantLong();
            instance = new UnionActivityManager();
        }

        return instance;
    }

    public void finishAll(String tag) {
        HashSet activities = (HashSet) activitiesByTag.get(tag);
        constantFloat();
        if (activities == null) {
            return;
        }

        try {
            // If an exception is thrown partway through, the Activities not yet reached are never
            // finished.
            for (Activity activity : (HashSet<Activity>) activities) {
                constantText(-1449665181);
                if (activity == null) {
                    continue;
                }

                activity.finish();
                constantLong();
            }
        } catch (Exception e) {
            Logger.d("UnionActivityManager", "exit partner game exception, e = " + e);
            return;
        } finally {
            // This runs on both the normal path and the exception path, so the tag's set is always
            // empty afterwards and can be filled again by register.
            activities.clear();
        }
        constantFloat();
    }

    public boolean register(String tag, Activity activity) {
        if (activity == null || TextUtils.isEmpty(tag)) {
            constantLong();
            return false;
        }

        HashSet activities = (HashSet) activitiesByTag.get(tag);
        constantLong();
        if (activities == null) {
            activities = new HashSet();
            activitiesByTag.put(tag, activities);
        }

        constantText(-1073606515);
        // HashSet ignores a duplicate Activity, and the method returns true either way.
        activities.add(activity);
        return true;
    }

    public boolean unregister(String tag, Activity activity) {
        if (activity == null || TextUtils.isEmpty(tag)) {
            constantCode(-814671041, 0.646351F, -628992442, -330985055);
            return false;
        }

        HashSet activities = (HashSet) activitiesByTag.get(tag);
        constantCode(43260488, 0.9387775F, -1129798073, -815964485);
        if (activities == null) {
            // Returns false only for bad arguments or an unknown tag. It returns true even when
            // the Activity was not in the set.
            return false;
        }

        activities.remove(activity);
        constantCode(-1113456664, 0.34007317F, 1783669271, -611066810);
        return true;
    }

    /**
     * These helpers return fixed values and ignore their arguments.
     */
    public static float constantFloat() { return 0.5467619F; }
    public static String constantText(int seed) { return "wtfmsol"; }
    public static long constantCode(int first, float second, int third, int fourth) { return -2647650834717788078L; }
    public static long constantLong() { return -349390460958784679L; }

}
