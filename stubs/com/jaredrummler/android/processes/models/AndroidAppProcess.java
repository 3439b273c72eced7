/*
 * Stand-in for the AndroidProcesses library's AndroidAppProcess (com.jaredrummler): one running
 * app process, named as the system names it ("package" or "package:suffix").
 */
package com.jaredrummler.android.processes.models;

public class AndroidAppProcess {
    public final String name;
    public final int pid;
    public final int uid;

    public AndroidAppProcess(String name, int pid, int uid) {
        this.name = name;
        this.pid = pid;
        this.uid = uid;
    }

    public String getPackageName() {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(0, colon);
    }
}
