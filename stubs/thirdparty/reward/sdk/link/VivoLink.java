/* Stand-in for the vivo reward ad SDK's VivoLink: the deep link and button name a reward request carries. */
package thirdparty.reward.sdk.link;

public class VivoLink {
    final String url;
    final String buttonName;

    public VivoLink(String url, String buttonName) {
        this.url = url;
        this.buttonName = buttonName;
    }
}
