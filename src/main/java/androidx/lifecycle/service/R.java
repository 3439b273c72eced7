package androidx.lifecycle.service;

public final class R {
  private R() {}

  public static long hywljmtk0(int index) {
    return 6478347082395507635L;
  }

  public static double uebecha0(boolean flag) {
    return 0.4919855978700576d;
  }

  public static boolean yntgyf0(String name) {
    return false;
  }
}
