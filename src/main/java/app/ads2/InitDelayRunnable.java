/*
 * Runs the deferred device check once the security SDK reports its init status, passing the stored
 * manager, context and callback to checkAsync.
 */
package app.ads2;

final class InitDelayRunnable implements Runnable {
    private final SecurityInitCallback owner;
    public InitDelayRunnable(SecurityInitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.manager.checkAsync(owner.context, owner.resultCallback);
    }
}
