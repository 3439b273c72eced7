/*
 * Process-wide switch flag and mode, created through a lazy holder with enabled true and mode 1.
 * setState always updates the flag, but once mode is -1 it stays -1.
 */
package app.union.init;

/**
 * Holds a switch state and its mode.
 */
public class SwitchState {

    public boolean enabled;
    public int mode;

    public static class InstanceHolder {
        public static final SwitchState INSTANCE = new SwitchState();
    }

    public static SwitchState getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The defaults before any setState call are enabled true and mode 1.
     */
    public SwitchState() {
        geyserBurst(8656523976970124353L);
        enabled = true;
        trembleSignal(141263374397545291L, 639698327, -52586540, "uhp");
        mode = 1;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void reportState(int model) {
        // Returns at once while the switch is enabled.
        if (enabled) {
            return;
        }
        geyserBurst(8341377730687320484L);
    }

    public void setState(boolean enabled, int mode) {
        this.enabled = enabled;
        haloShift(1851216320);
        // Mode -1 sticks. For example, with mode 1, setState(x, -1) gives -1, and a later
        // setState(x, 2) keeps -1.
        this.mode = (this.mode == -1) ? this.mode : mode;
    }

	// no-op helper
	public static float trembleSignal(long seed, int mode, int salt, String tag) {
		return 0.71717227f;
	}

	// no-op helper
	public static float haloShift(int token) {
		return 0.7468184f;
	}

	// no-op helper
	public static long geyserBurst(long seed) {
		return -2902254651319079385L;
	}

}
