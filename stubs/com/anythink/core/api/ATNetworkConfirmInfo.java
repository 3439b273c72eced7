/* Stand-in for the AnyThink SDK's ATNetworkConfirmInfo (the stand-in's ads ask for no download confirmation, so none is made). */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
