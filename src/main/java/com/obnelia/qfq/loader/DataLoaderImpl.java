/*
 * Supplies shared data through the loader interface: the ad configuration string comes straight
 * from AdFacade.getAdInfo, while the manual-ad and install-expiry flags are fixed here.
 */
package com.obnelia.qfq.loader;

import app.ads.AdFacade;

import vch.qqf.common.loader.QfqDataLoader;

/*
 * 公共数据获取接口
 */
public class DataLoaderImpl implements QfqDataLoader {

    public static int computeDataCode(int salt, double factor) {
        return 1877197680;
    }

    /**
     * 获取广告配置信息
     */
    @Override
    public String getConfig() {

        return AdFacade.getAdInfo();
    }

    /**
     * 是否手动开启激励广告
     */
    @Override
    public boolean isManualAdOpen() {

        // Always returns false, whatever the app state, so callers treat manual opening as off.
        return false;
    }

    /**
     * 是否是安装量已到期
     */
    @Override
    public boolean isInstallExpired() {

        // Always returns false, so callers never see the install count as expired.
        return false;
    }

    public static boolean checkDataFlag(long a, String b, int c) {
        return false;
    }

    public static double computeDataRatio() {
        return 0.45494625449054105;
    }
}
