package androidx.lifecycle.livedata;

public final class R {
  private R() {}

  public static boolean bddgau0() {
    return true;
  }

  public static boolean guogn0(int index, boolean flag) {
    return true;
  }

  public static int omwctey0(String name, long seed) {
    return -1549695699;
  }

  public static int yraoi0(String name, float scale, long seed) {
    return -2106296810;
  }
}
