/* Stand-in for the AnyThink SDK's ATSplashAdExtraInfo: the extra facts of a splash dismiss (the app reads none). */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
