/* Stand-in for the vivo reward ad SDK's VivoAdRequest and its Builder: slot id and link. */
package thirdparty.reward.sdk.api.entity;

import thirdparty.reward.sdk.link.VivoLink;

public class VivoAdRequest {
    String posId;
    VivoLink link;

    public String getPosId() {
        return posId;
    }

    public static class Builder {
        final VivoAdRequest request = new VivoAdRequest();

        public Builder(String posId) {
            request.posId = posId;
        }

        public Builder setLink(VivoLink link) {
            request.link = link;
            return this;
        }

        public VivoAdRequest build() {
            return request;
        }
    }
}
