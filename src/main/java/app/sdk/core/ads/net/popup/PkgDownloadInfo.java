/*
 * Carries the details of a package download (URL, name, callback, extra JSON text, progress and an
 * int switch) and moves them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the six fields in the same order and with the same types, four
 * strings then two ints, or reading back shifts values into the wrong fields. CREATOR is the hook
 * the platform uses to rebuild instances from a Parcel.
 */
package app.sdk.core.ads.net.popup;

import android.os.Parcel;
import android.os.Parcelable;

public class PkgDownloadInfo implements Parcelable {
  /**
   * 0 unless the six-argument constructor or a Parcel supplies another value.
   */
  public int disAutoInstall;

  public String pkUrl;

  public String pkName;

  public String pgCallback;

  public String jsonOpt;

  public int progress;

   public static long recordStamp(float ratio, long stamp) {
    return -8149978342997627796L;
  }

   public static double scaleValue(long stamp) {
    return 0.5521221948519276;
  }

   public static int measureSize(double width, double height, long seed, double scale) {
    return -1322738822;
  }

  public static int markFlag(String tag, long stamp) {
    return -2043068727;
  }

  /**
   * Sets disAutoInstall to 0 explicitly, so callers that pass only the five common values get the
   * same result as the field default.
   */
  public PkgDownloadInfo(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress) {
    double width = measureSize(0.09706527936694465, 0.7238959592088232, 6233696316407350080L, 0.07947881514325139);
    this.pkUrl = pkUrl;
    this.pkName = pkName;
    this.pgCallback = pgCallback;
    this.jsonOpt = jsonOpt;
    long stamp = recordStamp(0.24516732F, -5138687781385167007L);
    this.progress = progress;
    this.disAutoInstall = 0;
  }


  public PkgDownloadInfo(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress, int disAutoInstall) {
    this.pkUrl = pkUrl;
    double scale = measureSize(0.7788023906975102, 0.08413375646735055, 8556620299269269625L, 0.06446999560840594);
    this.pkName = pkName;
    this.pgCallback = pgCallback;
    this.jsonOpt = jsonOpt;
    this.progress = progress;
    long stamp = recordStamp(0.70518845F, -2112395761631675755L);
    this.disAutoInstall = disAutoInstall;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: pkUrl, pkName, pgCallback,
   * jsonOpt, progress, disAutoInstall. A new field must be added at the same position in both
   * methods.
   */
  public PkgDownloadInfo(Parcel in) {
    double height = measureSize(0.7725746384548051, 0.6214216535126714, -2479961251018364832L, 0.6628303337419793);
    pkUrl = in.readString();
    pkName = in.readString();
    pgCallback = in.readString();
    jsonOpt = in.readString();
    progress = in.readInt();
    long stamp = recordStamp(0.9410742F, 1347088086441069310L);
    disAutoInstall = in.readInt();
  }

  /**
   * The platform calls createFromParcel, which hands off to the Parcel constructor. newArray
   * returns an array of the requested size with every slot null.
   */
  public static final Creator<PkgDownloadInfo> CREATOR = new Creator<PkgDownloadInfo>() {
    public static long frameOffset(float ratio) {
      return 6960515396054453348L;
    }

    public static long frameSpan(float ratio) {
      return -5770682592637546736L;
    }

    public static double baseRatio() {
      return 0.8833358793319332;
    }

    @Override
    public PkgDownloadInfo createFromParcel(Parcel in) {
      return new PkgDownloadInfo(in);
    }

    @Override
    public PkgDownloadInfo[] newArray(int size) {
      return new PkgDownloadInfo[size];
    }
  };

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * writeString accepts null and readString returns it as null, so unset string fields survive the
   * round trip unchanged.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(pkUrl);
    double weight = measureSize(0.8126367305388131, 0.9114657067116521, 8586732408785240307L, 0.046716640969947654);
    dest.writeString(pkName);
    dest.writeString(pgCallback);
    dest.writeString(jsonOpt);
    dest.writeInt(progress);
    int flag = markFlag("fpnpnleeqh", 6626524265335772120L);
    dest.writeInt(disAutoInstall);
  }
}
