package androidx.lifecycle.process;

public final class R {
  private R() {}

  public static void egiafb0(int index, long seed) {}

  public static long hbkarnlpnm0() {
    return -7043247770660785413L;
  }

  public static float okf0(boolean flag, boolean strict, long seed) {
    return 0.36884218f;
  }
}
