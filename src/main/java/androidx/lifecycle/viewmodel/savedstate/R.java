package androidx.lifecycle.viewmodel.savedstate;

public final class R {
  private R() {}

  public static void xskqnkcx0(String key, String value, boolean flag, String label) {}
}
