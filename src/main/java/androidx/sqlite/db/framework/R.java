package androidx.sqlite.db.framework;

public final class R {
  private R() {}

  public static long cccltwo0(double weight) {
    return 5180566738759284834L;
  }

  public static float deormxnmuj0(boolean flag, long seed, boolean strict) {
    return 0.28914362f;
  }

  public static void lhvkm0() {}

  public static String mddwhf0(boolean flag) {
    return "enogao";
  }

  public static String vrnmicxfk0(double weight, long seed, boolean flag) {
    return "fmaybvtiy";
  }
}
