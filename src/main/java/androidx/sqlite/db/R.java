package androidx.sqlite.db;

public final class R {
  private R() {}

  public static double jbxcadrkd0(String name, float scale) {
    return 0.022434318128189856d;
  }

  public static String lexremg0(double start, double end, boolean flag) {
    return "fbhulj";
  }

  public static long lst0(float scale, double weight, long id, long offset) {
    return 2686846333716824817L;
  }

  public static String rvaiqx0() {
    return "dwwr";
  }
}
