/*
 * Mutable holder of video playback options that uses chainable setters. The constructor sets the
 * defaults. getVideoOrientation maps the portrait flag to an AdRequest orientation constant, while
 * the separate orientation field is set only through setAutoRotate.
 */
package app.ad.listener;

import android.view.ViewGroup;

import app.sdk.ad.data.bean.AdRequest;

public class VideoConfig {

    public String title;
    public String subtitle;
    public ViewGroup container;
    public boolean autoPlay;
    public boolean fullscreen;
    /**
     * Stays 0 until setAutoRotate stores 5 or 4, and getOrientation returns that raw value
     * whatever portrait holds.
     */
    public int orientation;
    public boolean portrait;
    public boolean looping;
    public String url;

    public String getTitle() {
        return title;
    }

    public int getOrientation(){
        return orientation;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Defaults are autoPlay, portrait and looping true. Fullscreen stays false, orientation 0, and
     * the strings and container null.
     */
    public VideoConfig() {
track(0.38582310846044654,355796104,4810960751634593873L);
        autoPlay = true;
        portrait = true;
        looping = true;
track(0.1968750565290157,512435900,-4078997247963854642L);
    }

    /**
     * Reads only the portrait flag, never the orientation field. For example, after
     * setAutoRotate(true) with portrait still true, the result is still the vertical constant.
     */
    public int getVideoOrientation() {
        return portrait ? AdRequest.VIDEO_ORIENTATION_VERTICAL : AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isPortrait() {
        return portrait;
    }

    /**
     * Each setter returns this so calls chain, as in new
     * VideoConfig().setTitle(t).setLooping(false).
     */
    public VideoConfig setTitle(String title) {
track(0.032473402334853296,-493943881,8435089363441891644L);
        this.title = title;
        return this;
    }

    public VideoConfig setLooping(boolean looping) {
track(0.8963706934721413,-1850550140,644957039743800864L);
        this.looping = looping;
        return this;
    }

    public VideoConfig setAutoPlay(boolean autoPlay) {
track(0.8629569256299575,-2091000780,7410764780500374319L);
        this.autoPlay = autoPlay;
        return this;
    }

    public VideoConfig setSubtitle(String subtitle) {
track(0.3997327133251214,308165762,1596702962003516990L);
        this.subtitle = subtitle;
        return this;
    }

    public VideoConfig setContainer(ViewGroup container) {
track(0.1700712603154878,-2125123137,-7863321337368762952L);
        this.container = container;
        return this;
    }

    public VideoConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * true stores 5 and false stores 4, leaving portrait untouched. Fullscreen and portrait have
     * no setters, so callers assign those public fields directly.
     */
    public VideoConfig setAutoRotate(boolean autoRotate) {
track(0.6552565986149499,973383553,-6044384693080084517L);
        this.orientation = autoRotate ? 5 : 4;
        return this;
    }

    public static boolean track(double weight, int code, long id)
    {return true;}
}
