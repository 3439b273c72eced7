package androidx.arch.core;

public final class R {
  private R() {}

  public static String bkqedvi0(double value) {
    return "clsjxtgtwx";
  }

  public static boolean pjcmulh0(int first, int second, String label, int count) {
    return true;
  }

  public static void sjg0(int index, double delay, String reason) {}
}
