/*
 * Holds one scanned app's process name, owning package, measured size and display data, and orders
 * entries by process name.
 */
package app.speedup.scan;

import android.graphics.drawable.Drawable;

public class ProcessInfo implements Comparable<ProcessInfo> {

    /** 进程名*/
    public String processName;
    /** 包名*/
    public String packageName;
    /** 占用大小（内存或缓存）*/
    public long memoryBytes;
    public Drawable icon;
    public String appLabel;
    public boolean isSystem;

    /**
     * The package is the text before the first colon, so "pkg:remote" yields "pkg"; a name without
     * a colon is used whole.
     */
    public ProcessInfo(String p, int pid, int uid) {
        this.processName = p;
        this.packageName = p.split(":")[0];
    }

    /**
     * Ties on process name fall back to size.
     */
    @Override
    public int compareTo(ProcessInfo o) {
        if (this.processName.compareTo(o.processName) == 0) {
            // 同名进程按占用从大到小
            return Long.compare(o.memoryBytes, this.memoryBytes);
        }
        return this.processName.compareTo(o.processName);
    }
}
