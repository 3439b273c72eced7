/*
 * Describes an app action target: package name, app name, URL and extra server JSON in ext.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AppActionSetting {

    /**
     * app包名
     */
    @SerializedName("package")
    public String packageName;

    /**
     * app名称
     */
    public String name;
    /**
     * url
     */
    public String url;

    /**
     * 服务器返回的扩展数据
     */
    public JSONObject ext;
}
