package androidx.lifecycle.livedata.core;

public final class R {
  private R() {}

  public static void nhgohra0(int index, long seed, int count) {}

  public static void ovwnqgo0(boolean flag, float scale, boolean strict) {}

  public static int rvul0(int first, int second) {
    return -58378674;
  }

  public static double skwntwvs0(boolean flag, long seed, String name, float scale) {
    return 0.6109713749535752d;
  }
}
