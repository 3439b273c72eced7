/* Stand-in for the AnyThink SDK's ATNativePrepareInfo: which views of a self-rendered layout are clickable (the app passes none). */
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
