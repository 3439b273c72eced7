package androidx.cursoradapter;

public final class R {
  private R() {}

  public static float wixrrrci0(int width, int height, int padding) {
    return 0.3709882f;
  }
}
