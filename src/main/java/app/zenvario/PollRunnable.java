/*
 * Posted by ZenvaRioManager.schedulePoll: asks the server for the account's play time again.
 */
package app.zenvario;

class PollRunnable implements Runnable {

    private final ZenvaRioManager manager;

    PollRunnable(ZenvaRioManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ZenvaRioManager.runRequestAccount(manager);
    }
}
