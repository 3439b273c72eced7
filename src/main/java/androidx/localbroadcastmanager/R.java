package androidx.localbroadcastmanager;

public final class R {
  private R() {}

  public static double ahyboqw0() {
    return 0.7263772924330159d;
  }

  public static String vgxhdvxchv0(boolean flag, int index, boolean strict) {
    return "rwl";
  }
}
