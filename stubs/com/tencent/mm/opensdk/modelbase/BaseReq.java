/*
 * Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk): a request the app sends to
 * WeChat through IWXAPI.sendReq.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
