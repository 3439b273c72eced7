/*
 * An ad view a page asks for through the bridge: its type ("feed" or "banner"), ad code, place and
 * margin, or a request to close it. Once shown, the view's measured size is set and the whole
 * object goes back to the page as JSON through toString.
 */
package app.model;

import com.google.gson.Gson;

public class AdInfo {
    public String adType;
    public String adCode;
    public float posX;
    public float posY;
    public int margin;
    public boolean closeAdvert;
    public int width;
    public int height;

    public void setRealSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
