package app.model;

import com.google.gson.Gson;

/**
 * 网页请求的广告位：广告位代码与类型（feed / banner）、位置与边距、是否关闭广告；
 * 展示后记下实际宽高，toString 为回传给页面的 JSON。
 */
public class AdInfo {
    public String adCode;
    public String adType;
    public float margin;
    public float posX;
    public float posY;
    public boolean closeAdvert;
    public int realWidth;
    public int realHeight;

    public void setRealSize(int width, int height) {
        realWidth = width;
        realHeight = height;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
