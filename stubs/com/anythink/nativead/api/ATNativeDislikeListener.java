/* Stand-in for the AnyThink SDK's ATNativeDislikeListener: told when the user taps a native ad's close mark. */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo);
}
