package androidx.cardview;

public final class R {
  private R() {}

  public static double pfxeioeksj0(double value, long seed) {
    return 0.46477086992265415d;
  }

  public static final class attr {
    private attr() {}

    public static String biqt0(int index, float alpha) {
      return "rapbrpfjpp";
    }

    public static double dgqftw0() {
      return 0.2506745636435659d;
    }

    public static void hvvpd0(long id, double amount) {}

    public static final int cardBackgroundColor = 2130903168;

    public static final int cardCornerRadius = 2130903169;

    public static final int cardElevation = 2130903170;

    public static final int cardMaxElevation = 2130903172;

    public static final int cardPreventCornerOverlap = 2130903173;

    public static final int cardUseCompatPadding = 2130903174;

    public static final int cardViewStyle = 2130903175;

    public static final int contentPadding = 2130903256;

    public static final int contentPaddingBottom = 2130903257;

    public static final int contentPaddingLeft = 2130903258;

    public static final int contentPaddingRight = 2130903259;

    public static final int contentPaddingTop = 2130903260;
  }

  public static final class color {
    private color() {}

    public static int hgxqir0() {
      return -765750055;
    }

    public static final int cardview_dark_background = 2131034200;

    public static final int cardview_light_background = 2131034201;

    public static final int cardview_shadow_end_color = 2131034202;

    public static final int cardview_shadow_start_color = 2131034203;
  }

  public static final class dimen {
    private dimen() {}

    public static float kpbgntpr0(boolean enabled, float scale, boolean strict) {
      return 0.2820114f;
    }

    public static double mxstd0(boolean enabled, double weight) {
      return 0.47970782535917644d;
    }

    public static double obptunbg0(float start, float end) {
      return 0.6104697693523424d;
    }

    public static String omdgx0() {
      return "sokhjfpltq";
    }

    public static float uwm0() {
      return 0.6120029f;
    }

    public static final int cardview_compat_inset_shadow = 2131099763;

    public static final int cardview_default_elevation = 2131099764;

    public static final int cardview_default_radius = 2131099765;
  }

  public static final class style {
    private style() {}

    public static double ayycxxnma0(int index) {
      return 0.23653772783302118d;
    }

    public static double hgh0(float width, float height) {
      return 0.4490235988984631d;
    }

    public static final int Base_CardView = 2131755027;

    public static final int CardView = 2131755238;

    public static final int CardView_Dark = 2131755239;

    public static final int CardView_Light = 2131755240;
  }

  public static final class styleable {
    private styleable() {}

    public static String rwtxuasbf0(int index) {
      return "hohrqh";
    }

    public static String tsaubwy0(long id, String name, double weight) {
      return "dnrxmqbdgq";
    }

    public static final int[] CardView = new int[]{
      16843071,
      16843072,
      2130903168,
      2130903169,
      2130903170,
      2130903172,
      2130903173,
      2130903174,
      2130903256,
      2130903257,
      2130903258,
      2130903259,
      2130903260
    };

    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;
  }
}
