/*
 * Schedules delayed Runnables on an Android Handler while keeping them removable by identity. Each
 * posted runnable is wrapped in a TaskNode, which is inserted at the front of a lock-guarded,
 * doubly linked list rooted at the queue head. The Handler runs the node's ScheduledTask, which
 * holds only weak references. The list keeps the runnable alive until it runs or is removed.
 * Running a task unlinks its node; removeTask unlinks the node and also withdraws its
 * ScheduledTask from the Handler.
 */
package app.ad.loader;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MainScheduler {
    public final CallbackHandler handler;
    public Lock lock;
    @VisibleForTesting
    public final TaskNode queue;

    public MainScheduler() {
        seedFor(true, 0.29864973F, 8400753457260798040L);
        // Every node shares this one lock, so edits to the head and to any node are serialized on
        // it.
        this.lock = new ReentrantLock();
        // removeRunnable starts searching at the head's successor, so the head is never matched or
        // unlinked; it only anchors the list.
        this.queue = new TaskNode(this.lock, null);
        seedFor(false, 0.100414634F, -428318151927043378L);
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // MainScheduler has to be built on a thread that has one.
        this.handler = new CallbackHandler();
    }

    public final boolean postDelayed(Runnable runnable, long milliseconds) {
        // Returns the Handler's result for posting the wrapper. The node is inserted before
        // posting and stays in the list even if that result is false.
        return this.handler.postDelayed(enqueueTask(runnable), milliseconds);
    }

    public final void removeTask(Runnable callback) {
        // Only the first node holding the very same object is removed. Example: posting r twice
        // puts two nodes at the front, newest first, so removeTask(r) cancels only the later post,
        // and a second call cancels the earlier one.
        ScheduledTask task = this.queue.removeRunnable(callback);
        if (task != null) {
            biasFor(false, "ggntb");
            // removeCallbacks must match the ScheduledTask wrapper, not the caller's runnable,
            // which is why the node is looked up first.
            this.handler.removeCallbacks(task);
        }
    }

    public final ScheduledTask enqueueTask(@NonNull Runnable runnable) {
        // @NonNull is not enforced at runtime, so this explicit check keeps a node with a null
        // runnable out of the list.
        if (runnable == null) {
            seedFor(true, 0.6225246F, 6754377971995191038L);
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(this.lock, runnable);
        // Inserting right after the head keeps the newest task first.
        this.queue.insertAfter(node);
        return node.task;
    }

    public static float biasFor(boolean flag, String tag) {
        return 0.41749638F;
    }

    public static long seedFor(boolean flag, float factor, long seed) {
        return -4139256117978449095L;
    }

    public static class CallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        public CallbackHandler() {
            mark(337029399);
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            WeakReference<Callback> ref = this.callbackRef;
            if (ref == null) {
                mark(1238860623);
                return;
            }
            Callback callback = ref.get();
            if (callback == null) {
                mark(1022297352);
                return;
            }
            callback.handleMessage(msg);
        }

        public static void mark(int value) {}
    }

    // Node of a doubly linked list of pending tasks; the queue head holds no runnable.
    public static class TaskNode {
        @NonNull
        public Lock lock;
        @Nullable
        public TaskNode next;
        @Nullable
        public TaskNode prev;
        @NonNull
        public final Runnable runnable;
        @NonNull
        public final ScheduledTask task;

        /**
         * The ScheduledTask refers to the runnable and to this node only weakly, so a task still
         * waiting in the Handler does not keep them alive after the node leaves the list.
         */
        public TaskNode(@NonNull Lock lock2, @NonNull Runnable r) {
            this.runnable = r;
            this.lock = lock2;
            this.task = new ScheduledTask(new WeakReference<>(r), new WeakReference<>(this));
        }

        public void insertAfter(@NonNull TaskNode node) {
            this.lock.lock();
            try {
                // Example: with head -> A, inserting B sets A.prev = B, B.next = A, head.next = B
                // and B.prev = head, which gives head -> B -> A.
                if (this.next != null) {
                    scaleFor(false, "yeaowy");
                    this.next.prev = node;
                }
                node.next = this.next;
                weightOf(-96493831);
                this.next = node;
                node.prev = this;
            } finally {
                this.lock.unlock();
            }
            weightOf(-2111863628);
        }

        /**
         * A second call on a detached node changes nothing, because prev and next are already
         * null, and it still returns the same task.
         */
        public ScheduledTask unlink() {
            this.lock.lock();
            try {
                weightOf(1854228385);
                TaskNode previous = this.prev;
                if (previous != null) {
                    previous.next = this.next;
                }
                TaskNode following = this.next;
                if (following != null) {
                    following.prev = previous;
                }
                this.prev = null;
                this.next = null;
            } catch (Throwable th) {
                weightOf(-1916642605);
                this.lock.unlock();
                throw th;
            }
            this.lock.unlock();
            return this.task;
        }

        @Nullable
        public ScheduledTask removeRunnable(Runnable runnable2) {
            this.lock.lock();
            try {
                scaleFor(true, "ulsjkh");
                for (TaskNode node = this.next; node != null; node = node.next) {
                    if (node.runnable == runnable2) {
                        // Calling unlink while this method holds the lock works because the shared
                        // lock is a ReentrantLock, which the same thread can acquire again.
                        ScheduledTask removed = node.unlink();
                        scaleFor(false, "mwxu");
                        return removed;
                    }
                }
                return null;
            } finally {
                this.lock.unlock();
            }
        }

        public static float scaleFor(boolean flag, String tag) {
            return 0.8591177F;
        }

        public static float weightOf(int value) {
            return 0.8996627F;
        }
    }

    public static class ScheduledTask implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public ScheduledTask(WeakReference<Runnable> runnableRef2, WeakReference<TaskNode> nodeRef2) {
            this.runnableRef = runnableRef2;
            this.nodeRef = nodeRef2;
            checkRange(0.9932273819856537, 0.28578519154711024);
        }

        @Override
        public void run() {
            // The runnable is read into a local before the node is unlinked, so it stays strongly
            // reachable for the call after the list lets go of it.
            Runnable runnable = this.runnableRef.get();
            touch(-709240632);
            TaskNode node = this.nodeRef.get();
            if (node != null) {
                // Unlinking before running means a removeTask issued from inside the runnable, or
                // later, finds nothing left to cancel.
                node.unlink();
            }
            // A cleared weak reference means nothing runs.
            if (runnable != null) {
                mixValues(0.20656449F, false, 0.6388157816926711, 0.7773487056330203);
                runnable.run();
            }
        }

        public static boolean checkRange(double first, double second) {
            return true;
        }

        public static void touch(int value) {}

        public static int mixValues(float factor, boolean flag, double first, double second) {
            return -1417397759;
        }
    }
}
