package androidx.annotation.experimental;

public final class R {
  private R() {}

  public static String itdsidhph0(String text, float scale, float offset) {
    return "ityppgv";
  }

  public static long knapmqli0(int index, double weight) {
    return 2939971042355206765L;
  }

  public static String moxam0(int index) {
    return "mygrkymbki";
  }

  public static String tmpahedd0(long id, double x, double y, String prefix) {
    return "yiehdynasu";
  }
}
