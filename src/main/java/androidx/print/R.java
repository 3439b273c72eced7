package androidx.print;

public final class R {
  private R() {}

  public static long fwvurud0(boolean flag, int index) {
    return -6565651789738025447L;
  }

  public static int nit0(float scale, boolean flag, long seed, long offset) {
    return 202873471;
  }

  public static float owrdnnomw0(int index, String name, boolean flag, float weight) {
    return 0.65965545f;
  }

  public static String untyel0() {
    return "sladtdkuaj";
  }

  public static int vmq0(double weight, boolean flag) {
    return -446634862;
  }
}
