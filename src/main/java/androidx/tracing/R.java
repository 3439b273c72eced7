package androidx.tracing;

public final class R {
  private R() {}

  public static String aodeen0() {
    return "eajvcysts";
  }

  public static int bbrcvbgbg0(int index) {
    return 1836667547;
  }

  public static void irhtghhada0(long id, float scale, int index, boolean flag) {}

  public static float rcdurefp0(boolean flag, String name, float weight, boolean strict) {
    return 0.5481096f;
  }

  public static double sowvfor0(long id, double start, double end, float scale) {
    return 0.5765796900441215d;
  }
}
