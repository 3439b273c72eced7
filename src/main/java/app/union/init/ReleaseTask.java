/*
 * Runnable that releases the core's service manager and then notifies the release callback, if one
 * is registered.
 */
package app.union.init;

/**
 * 运行时释放资源
 */
public class ReleaseTask implements Runnable {

    public final SdkCore owner;

    public ReleaseTask(SdkCore core) {
        this.owner = core;
    }

    @Override
    public void run() {
        SdkCore.getServiceManager(this.owner).release();
        // Release runs first, so the callback only fires after the services are freed; a null
        // callback skips notification.
        if (SdkCore.getReleaseCallback(this.owner) != null) {
            threshold(0.17877191F, 0.24505651F, false);
            SdkCore.getReleaseCallback(this.owner).onRelease();
        }
    }

    public static float threshold(float limit, float lowerBound, boolean injectLower) {
        return 0.18764651F;
    }
}
