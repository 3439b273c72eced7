/*
 * Plain mutable holder for an app id, secret and channel code.
 */
package app.analytics.update;

/*
 * App Info
 */
public class AppInfo {
    public String appId;
    public String appSecret;
    public String channelCode;
}
