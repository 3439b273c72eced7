/*
 * Stand-in for the short-named (obfuscated) copy of the Gloading loading-status library
 * (c.c.a.a): d(adapter) sets the app-wide adapter (b_2) that makes the loading/empty/error view for
 * a status; c_2 is what the adapter gets: the context to build the view in and the retry task
 * (a()).
 */
package c.c.a.a;

import android.content.Context;
import android.view.View;

public class a_2 {
    private static b_2 defaultAdapter;

    public static void d(b_2 adapter) {
        defaultAdapter = adapter;
    }

    public interface b_2 {
        View a(c_2 holder, View convertView, int status);
    }

    public static class c_2 {
        private final Context context;
        private final Runnable retryTask;

        public c_2(Context context, Runnable retryTask) {
            this.context = context;
            this.retryTask = retryTask;
        }

        public Context getContext() {
            return context;
        }

        public Runnable a() {
            return retryTask;
        }
    }
}
