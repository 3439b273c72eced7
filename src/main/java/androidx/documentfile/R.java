package androidx.documentfile;

public final class R {
  private R() {}

  public static int ampjykmlyk0(boolean flag, float scale) {
    return -777356922;
  }

  public static int dlxi0() {
    return 184173619;
  }

  public static boolean ootkavmud0() {
    return false;
  }

  public static double ryjapnfyt0(int index, String name, String label, long seed) {
    return 0.08461455838417065d;
  }
}
