package androidx.interpolator;

public final class R {
  private R() {}

  public static String isssrm0(long id) {
    return "buifxu";
  }
}
