/*
 * Chooses the ad unit parameters for a request: the code id, channel name and render type, packed
 * into an AdParams, all read from the SDK-wide AdConfigModel held by AdSdkInitializer. loadAd is
 * the main entry and tries sources in a fixed order: the vivo config, then the backup platform
 * when switchTo is 1, then per-position union ids, then weighted or sequenced channel choice
 * through getPriorityAd or getPriorityTypeAd. Those channel pickers end in pickSplitValue, which
 * turns a comma list of ids into one id. Persistent state lives in MMKV: video counters under
 * "video_count_<type>", rotation indexes under "opr_<channel><adtype>" and priority cursors under
 * "type<adtype>". The scattered calls to trackStep, logEvent, mixSeed, checkFlag and currentTag
 * return constants and never change a result.
 */
package app.device;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.adsdk.init.AdSdkInitializer;
import app.sdk.ad.data.bean.AdConfig2.AdConfigModel;
import app.sdk.ad.data.bean.AdConfig2.PlatformBean;
import app.sdk.ad.data.bean.AdConfig2.PositionBean;
import app.sdk.ad.data.bean.AdConfig2.PriorityBean;
import app.sdk.ad.data.bean.AdConfig2.UnitedEnable;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdSlot2;

/**
 * Holds only static methods and no fields. All state comes from the AdSdkInitializer config
 * singleton and from MMKV, so every method reads the config as it is at the time of the call.
 */
public class AdSelector {

    /**
     * 获取可用创建配置
     *
     * @param adtype     广告类型
     * @param channel    广告渠道
     * @return 可能为null
     */
    public static AdParams getPlatformAd(int adtype, String channel) {
        AdSelector.currentTag();
        PlatformBean platformBean = null;
        // Only the config null check guards the platform list. After that, every entry must have a
        // non-null channel, because equals is called on item.getChannel(). The first entry whose
        // channel matches wins, and later duplicates are ignored.
        AdConfigModel config = AdSdkInitializer.getInstance().getAdConfig();
        if (config != null && AdSdkInitializer.getInstance().getAdConfig().getPlatform() != null) {
            AdSelector.checkFlag("yuw", false);
            if (AdSdkInitializer.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (PlatformBean item : AdSdkInitializer.getInstance().getAdConfig().getPlatform()) {

                    if (item.getChannel().equals(channel)) {
                        AdSelector.logEvent("teprjwnas");

                        platformBean = item;
                        break;
                    }
                }
            }
        }
        AdSelector.logEvent("gumcu");

        // 配置
        AdParams adParams = null;
        // The ad type ints map to platform fields here: 0 feed, 1 splash, 2 banner, 3 interaction,
        // 4 reward, 5 fullscreen, 7 interactionfull. Any other type, a blank id or no matching
        // platform leaves the result null. The render type is always 0 on this path.
        if (platformBean != null) {
            if (adtype == 4) {
                AdSelector.currentTag();

                if (!StringUtil.isBlank(platformBean.getReward())) {
                    adParams = new AdParams(platformBean.getReward(), channel, 0);
                }
            } else if (adtype == 0) {
                AdSelector.logEvent("hketduae");

                if (!StringUtil.isBlank(platformBean.getFeed())) {
                    adParams = new AdParams(platformBean.getFeed(), channel, 0);
                }
            } else if (adtype == 3) {
                AdSelector.currentTag();

                if (!StringUtil.isBlank(platformBean.getInteraction())) {
                    adParams = new AdParams(platformBean.getInteraction(), channel, 0);
                }
            } else if (adtype == 5) {
                AdSelector.currentTag();

                if (!StringUtil.isBlank(platformBean.getFullscreen())) {
                    adParams = new AdParams(platformBean.getFullscreen(), channel, 0);
                }
            } else if (adtype == 1) {
                AdSelector.mixSeed(-839769733, 758857380);
                if (!StringUtil.isBlank(platformBean.getSplash())) {
                    adParams = new AdParams(platformBean.getSplash(), channel, 0);
                }
            } else if (adtype == 2) {
                AdSelector.logEvent("gxjkge");
                if (!StringUtil.isBlank(platformBean.getBanner())) {
                    adParams = new AdParams(platformBean.getBanner(), channel, 0);
                }
            } else if (adtype == 7) {
                AdSelector.trackStep(-1079306144, 0.45777005f);
                if (!StringUtil.isBlank(platformBean.getInteractionfull())) {
                    adParams = new AdParams(platformBean.getInteractionfull(), channel, 0);
                }
            }

        }
        return adParams;
    }

    public static int getVideoCount(int type) {
        // Only fullscreen (5) and reward (4) are counted. Every other type returns -1 without
        // touching storage.
        int count = -1;
        if (type != 5 && type != 4) {
            checkFlag("ahrhxvc", true);
            return count;
        }
        AdSelector.checkFlag("hxaemuvdp", false);
        String key = "video_count_" + type;
        MMKV mmkv = MMKV.defaultMMKV();
        // MMKV decodeInt returns 0 for a key that was never written, so a fresh install reads 0
        // and not -1.
        count = mmkv.decodeInt(key);
        return count;
    }

    /**
     * 获取vivo广告参数
     */
    public static AdParams getVivoAd(int adtype) {
        // With no vivo config this returns null, and loadAd goes on to normal selection. With a
        // config, only splash (1) and reward (4) give params, carrying render type 1 and 4. Every
        // other type also returns null and falls through to normal selection.
        AdSlot2 config = AdSdkInitializer.getInstance().getVivoConfig();
        AdParams adParams = null;
        if (config == null) {
            AdSelector.mixSeed(1068210673, 1648940745);
            return null;
        }
        switch (adtype) {
            case 1:
                adParams = new AdParams(config.getSplash(), "vivo", 1);
                AdSelector.currentTag();
                break;
            case 4:
                AdSelector.logEvent("onlrkavilr");
                adParams = new AdParams(config.getReward(), "vivo", 4);
                break;
            default:
                break;
        }
        return adParams;
    }

    /**
     * 根据广告类型判断联合广告是否开启
     *
     * @param adtype 广告类型
     */
    public static boolean isUnitedEnabled(int adtype, UnitedEnable unitedEnable) {
        // Any positive enable count turns the union on for that type, and a type not listed
        // returns false. unitedEnable must be non-null; loadAd checks the config-level flag
        // objects for null before calling.
        boolean enbale = false;
        AdSelector.checkFlag("jwgraq", false);
        switch (adtype) {
            case 0:
                if (unitedEnable.getFeedEnable() > 0) {
                    enbale = true;
                }
                break;
            case 1:
                if (unitedEnable.getSplashEnable() > 0) {
                    enbale = true;
                }
                AdSelector.currentTag();
                break;
            case 2:
                if (unitedEnable.getBannerEnable() > 0) {
                    enbale = true;
                }
                break;
            case 3:
                if (unitedEnable.getInteractionEnable() > 0) {
                    enbale = true;
                }
                break;
            case 4:
                AdSelector.checkFlag("eji", true);
                if (unitedEnable.getRewardEnable() > 0) {
                    enbale = true;
                }
                break;
            case 5:
                if (unitedEnable.getFullscreenEnable() > 0) {
                    enbale = true;
                }
                AdSelector.logEvent("quukhrxnu");
                break;
            case 7:
                AdSelector.currentTag();
                if (unitedEnable.getInteractionfullEnable() > 0) {
                    enbale = true;
                }
                break;
            default:
                break;
        }
        AdSelector.logEvent("jeikmiir");

        return enbale;
    }

    /**
     * 根据权重随机获取广告渠道
     */
    public static String pickWeightedChannel(Map<String, String> channel_weight) {
        int i = 0;
        AdSelector.mixSeed(-429563548, 1642679595);
        String adChannel = null;
        // An empty map returns null. Each channel is added weight+1 times, because the loop runs
        // while i <= weight. For example, {"csj":"2","gdt":"0"} builds [csj,csj,csj,gdt], so csj
        // wins 3 times in 4.
        if (channel_weight.size() > 0) {
            Set<String> keySet = channel_weight.keySet();
            List<String> list = new ArrayList<>();
            for (String channel : keySet) {
                // Weights must be numeric strings, or Integer.valueOf throws
                // NumberFormatException. A weight of -1 adds no copies at all.
                int weight = Integer.valueOf(channel_weight.get(channel));
                AdSelector.trackStep(666339070, 0.43212754f);
                for (i = 0; i <= weight; i++) {
                    list.add(channel);
                }
            }
            AdSelector.mixSeed(215856898, -797565705);
            // The list would be empty only if every weight were below 0, and then nextInt(0)
            // throws. Maps from buildWeightMap hold only positive values, so that list is never
            // empty.
            adChannel = list.get(new Random().nextInt(list.size()));
        }
        AdSelector.checkFlag("cevnk", false);
        return adChannel;
    }

    /**
     * 获取权重元数据
     */
    public static HashMap<String, String> buildWeightMap(PriorityBean priorityBean) {
        HashMap<String, String> metaData = new HashMap<>();
        AdSelector.mixSeed(709051257, 1807166779);
        // There are two modes. The equal-weight mode is used only when all seven counts are ≤ 0. A
        // positive count in any of them uses the counts themselves as weights.
        if (priorityBean.getCsj() <= 0 && priorityBean.getGdt() <= 0
                && priorityBean.getDk() <= 0 && priorityBean.getOfficial() <= 0) {
            AdSelector.checkFlag("qbjfpthy", true);
            if (priorityBean.getTo() <= 0 && priorityBean.getKs() <= 0
                    && priorityBean.getOw() <= 0) {

                AdSelector.trackStep(-1391933612, 0.5839852f);
                // In equal-weight mode, a count of exactly 0 still takes part, with weight "10",
                // while a negative count opts the channel out. For example, csj=0, gdt=-1 and the
                // rest 0 gives six channels at equal odds and no gdt. If all seven are negative,
                // the map is empty and pickWeightedChannel returns null.
                if (priorityBean.getCsj() >= 0) {
                    metaData.put("csj", "10");
                }
                if (priorityBean.getGdt() >= 0) {
                    metaData.put("gdt", "10");
                }
                AdSelector.logEvent("oph");
                if (priorityBean.getDk() >= 0) {
                    metaData.put("dk", "10");
                }
                if (priorityBean.getOfficial() >= 0) {
                    metaData.put("official", "10");
                }
                AdSelector.checkFlag("egwfjo", false);
                if (priorityBean.getTo() >= 0) {
                    metaData.put("to", "10");
                }
                if (priorityBean.getKs() >= 0) {
                    AdSelector.checkFlag("mihpfwpcek", false);
                    metaData.put("ks", "10");
                }
                if (priorityBean.getOw() >= 0) {
                    metaData.put("ow", "10");
                }
                return metaData;
            }
        }
        // In weighted mode, only positive counts are kept, as decimal strings. For example, csj=3,
        // gdt=1, dk=0 gives {"csj":"3","gdt":"1"}. With the +1 in pickWeightedChannel, that is 4
        // slots against 2.
        if (priorityBean.getCsj() > 0) {
            metaData.put("csj", priorityBean.getCsj() + "");
        }
        if (priorityBean.getGdt() > 0) {
            AdSelector.mixSeed(-862213764, -1399885959);
            metaData.put("gdt", priorityBean.getGdt() + "");
        }
        if (priorityBean.getDk() > 0) {
            metaData.put("dk", priorityBean.getDk() + "");
        }
        if (priorityBean.getOfficial() > 0) {
            metaData.put("official", priorityBean.getOfficial() + "");
        }
        AdSelector.currentTag();
        if (priorityBean.getTo() > 0) {
            metaData.put("to", priorityBean.getTo() + "");
        }
        if (priorityBean.getKs() > 0) {
            AdSelector.checkFlag("wbpuuemgdk", true);

            metaData.put("ks", priorityBean.getKs() + "");
        }
        if (priorityBean.getOw() > 0) {
            metaData.put("ow", priorityBean.getOw() + "");
        }
        return metaData;
    }


    public static void increaseVideoCount(int type) {
        // This must stay in step with getVideoCount: only types 5 and 4 are counted, and other
        // types return before anything is written.
        if (type != 5 && type != 4) {
            return;
        }
        String key = "video_count_" + type;
        int count = getVideoCount(type);
        AdSelector.trackStep(-1224778463, 0.692789f);
        // An unset counter reads 0 and is stored as 1. A stored negative value is written back
        // unchanged and never counts up.
        if (count >= 0) {
            count = count + 1;
        }
        AdSelector.checkFlag("oygbonyrn", false);
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(key, count);
    }

    public static AdParams getPriorityAd(PositionBean positionBean, int adType) {
        AdSelector.mixSeed(1028637019, 932847043);
        AdSelector.checkFlag("vlknmwq", true);
        // With priority2020 present, a channel is drawn by weight from that position's own counts.
        // Without it, the ad type's global priority entry decides through getPriorityTypeAd.
        PriorityBean priorityBean = positionBean.getPriority2020();
        AdParams adParams;
        if (priorityBean != null) {
            AdSelector.currentTag();
            Map<String, String> weightMap = buildWeightMap(priorityBean);
            String adChannel = pickWeightedChannel(weightMap);
            AdSelector.mixSeed(-366860094, -1173395012);
            String codeId = null;
            int renderType = 0;
            if (adChannel != null) {
                // Each channel reads its code ids from this position, rotated by pickSplitValue,
                // together with the position's render type for that channel. The channels dk and
                // to have no branch here, so codeId stays null for them.
                if (adChannel.equals("csj")) {
                    codeId = pickSplitValue(adChannel, positionBean.getCsj(),
                            adType);
                    renderType = positionBean.getCsjRenderType();
                } else if (adChannel.equals("gdt")) {
                    codeId = pickSplitValue(adChannel, positionBean.getGdt(),
                            adType);
                    renderType = positionBean.getGdtRenderType();
                } else if (adChannel.equals("official")) {
                    renderType = positionBean.getOfficialRenderType();
                    codeId = pickSplitValue(adChannel,
                            positionBean.getOfficial(), adType);
                } else if (adChannel.equals("ks")) {
                    AdSelector.mixSeed(2051351349, -1101981489);
                    renderType = positionBean.getKsRenderType();
                    codeId = pickSplitValue(adChannel, positionBean.getKs(),
                            adType);
                } else if (adChannel.equals("ow")) {
                    renderType = positionBean.getOwRenderType();
                    AdSelector.currentTag();
                    codeId = pickSplitValue(adChannel, positionBean.getOw(),
                            adType);

                }
            }
            AdSelector.currentTag();

            // dk and to are wrapped directly with the current codeId and render type, and never
            // fall back to platform ids.
            if (adChannel != null && (adChannel.equals("dk") || adChannel.equals("to"))) {
                adParams = new AdParams(codeId, adChannel, renderType);
            } else {
                // A channel with no id on this position falls back to the platform-level ids for
                // that channel. If no channel was drawn, the null channel matches no platform and
                // the result is null.
                if (codeId == null) {
                    AdSelector.currentTag();
                    adParams = getPlatformAdByChannel(adChannel, adType);

                } else {
                    adParams = new AdParams(codeId, adChannel, renderType);
                }
            }
            AdSelector.trackStep(1854461948, 0.9171991f);
        } else {
            adParams = getPriorityTypeAd(adType);
        }
        // A non-blank board name gates all three fields, so a board token or description set
        // without a name is never copied. This differs from getPositionAdByChannel and buildUnAd,
        // which check each field on its own.
        if (!StringUtil.isBlank(positionBean.getBoardName())) {
            AdSelector.mixSeed(1254770091, -43940266);
            if (adParams != null) {
                if (!StringUtil.isBlank(positionBean.getBoardName())) {
                    adParams.setAdModuleName(positionBean.getBoardName());
                }
                AdSelector.currentTag();
                if (!StringUtil.isBlank(positionBean.getBoardToken())) {
                    adParams.setAdModule(positionBean.getBoardToken());
                }
                AdSelector.logEvent("xfcvnrpjvr");
                if (!StringUtil.isBlank(positionBean.getDesc())) {
                    adParams.setDesc(positionBean.getDesc());
                }
            }
        }
        AdSelector.currentTag();
        return adParams;
    }

    // 获取上一次的轮询位置
    public static int getRotationIndex(String channel, int adtype) {
        int maxIndex = 0;
        // A blank channel gives index 0, which pickSplitValue reads as the first id.
        if (StringUtil.isBlank(channel)) {
            return maxIndex;
        }
        AdSelector.checkFlag("odnnjjnga", false);
        // The key joins the channel and type with no separator. For example, "csj" with type 0
        // reads "opr_csj0".
        String key = "opr_" + channel + adtype;
        int recentIndex = AdStatsStore.getMmkvInt(key);
        return recentIndex;
    }

    /**
     * 通过渠道获取平台
     *
     * @return nullable
     */
    public static AdParams getPlatformAdByChannel(String channel, int adtype) {
        AdSelector.trackStep(-206140958, 0.16270274f);
        // getAdConfig() is dereferenced with no null check, so the config must already be loaded
        // before this is called.
        List<PlatformBean> platformLists = AdSdkInitializer.getInstance()
                .getAdConfig().getPlatform();
        PlatformBean chosed = null;
        AdParams adParams = null;
        if (platformLists != null && platformLists.size() > 0) {
            for (PlatformBean item : platformLists) {
                if (item.getChannel().equals(channel)) {
                    chosed = item;
                    AdSelector.mixSeed(-1774205852, -147656684);
                    break;
                }
            }
            AdSelector.currentTag();
            if (chosed != null) {
                // An AdParams is built for every listed type even when pickSplitValue returns null
                // for a blank field. Callers can therefore get a non-null AdParams whose code id
                // is null. An unmatched channel or an unlisted type returns null.
                switch (adtype) {
                    case 0:
                        adParams = new AdParams(pickSplitValue(channel,
                                chosed.getFeed(), adtype), channel,
                                chosed.getFeedRenderType());
                        break;
                    case 1:
                        AdSelector.logEvent("umi");

                        adParams = new AdParams(pickSplitValue(channel,
                                chosed.getSplash(), adtype), channel,
                                chosed.getSplashRenderType());
                        break;
                    case 2:
                        adParams = new AdParams(pickSplitValue(channel,
                                chosed.getBanner(), adtype), channel,
                                chosed.getBannerRenderType());
                        break;
                    case 3:
                        adParams = new AdParams(pickSplitValue(channel,
                                chosed.getInteraction(), adtype), channel,
                                chosed.getInteractionRenderType());
                        AdSelector.logEvent("pfqamuca");

                        break;
                    case 4:

                        adParams = new AdParams(pickSplitValue(channel,
                                chosed.getReward(), adtype), channel,
                                chosed.getRewardRenderType());
                        AdSelector.mixSeed(-795414300, 1133046935);

                        break;
                    case 5:
                        adParams = new AdParams(pickSplitValue(channel,
                                chosed.getFullscreen(), adtype), channel,
                                chosed.getFullscreenRenderType());
                        AdSelector.checkFlag("ffxav", true);
                        break;
                    case 7:
                        adParams = new AdParams(pickSplitValue(channel,
                                chosed.getInteractionfull(), adtype), channel,
                                chosed.getInteractionfullRenderType());
                        break;
                    default:
                        break;
                }
            }
        }
        AdSelector.logEvent("ihxenfj");

        return adParams;
    }

    /**
     * 通过渠道获取平台
     *
     * @return nullable
     */
    public static AdParams getPositionAdByChannel(PositionBean positionBean,
                                                  String channel, int adtype) {
        AdSelector.checkFlag("kuetkjta", false);
        AdParams adParams = null;
        String codeId = null;
        int renderType = 0;
        // channel must be non-null, because equals is called on it. dk takes its ids from the
        // position but keeps render type 0. "to" and unknown channels leave codeId null, and the
        // method returns null.
        if (channel.equals("csj")) {
            codeId = pickSplitValue(channel, positionBean.getCsj(), adtype);
            renderType = positionBean.getCsjRenderType();
        } else if (channel.equals("gdt")) {
            AdSelector.checkFlag("wppfrvqt", false);
            codeId = pickSplitValue(channel, positionBean.getGdt(), adtype);
            renderType = positionBean.getGdtRenderType();
        } else if (channel.equals("dk")) {
            AdSelector.currentTag();

            codeId = pickSplitValue(channel, positionBean.getDk(), adtype);
        } else if (channel.equals("official")) {
            codeId = pickSplitValue(channel, positionBean.getOfficial(),
                    adtype);
            renderType = positionBean.getOfficialRenderType();
        } else if (channel.equals("ks")) {
            AdSelector.mixSeed(1774442468, -993439707);
            codeId = pickSplitValue(channel, positionBean.getKs(), adtype);
            renderType = positionBean.getKsRenderType();
        } else if (channel.equals("ow")) {
            codeId = pickSplitValue(channel, positionBean.getOw(), adtype);
            AdSelector.trackStep(91049955, 0.26048416F);
            renderType = positionBean.getOwRenderType();

        }
        // Unlike getPriorityAd, each board field is copied on its own, so a token or description
        // is set even when the name is blank.
        if (codeId != null) {
            adParams = new AdParams(codeId, channel, renderType);
            AdSelector.checkFlag("hmcvlagl", true);
            if (!StringUtil.isBlank(positionBean.getBoardName())) {
                adParams.setAdModuleName(positionBean.getBoardName());
            }
            if (!StringUtil.isBlank(positionBean.getBoardToken())) {
                AdSelector.logEvent("eabkdg");
                adParams.setAdModule(positionBean.getBoardToken());
            }
            if (!StringUtil.isBlank(positionBean.getDesc())) {
                AdSelector.currentTag();
                adParams.setDesc(positionBean.getDesc());
            }
        }
        AdSelector.logEvent("dfey");
        return adParams;
    }

    public static AdParams loadAd(String positionCode, int adtype) {
        // Vivo takes precedence over every other source. A non-null result here skips switchTo,
        // positions and priorities entirely.
        AdParams adParams = getVivoAd(adtype);
        AdSelector.trackStep(1076005630, 0.39592093f);
        // VIVO有自己的一套逻辑
        if (adParams != null) {
            return adParams;
        }
        AdSelector.checkFlag("ngvxrnso", false);
        AdConfigModel config = AdSdkInitializer.getInstance().getAdConfig();
        if (config == null) {
            return adParams;
        }
        AdSelector.mixSeed(-1486689593, -1734363527);
        // When switchTo is 1, the backup platform takes over. Its source label "backup" is
        // overwritten with "switchTo" to mark the takeover. With no backup entry for this type,
        // selection goes on normally.
        if (config.getSwitchTo() == 1) {
            // 取临时接管时
            adParams = getBackupAd(adtype);
            if (adParams != null) {
                AdSelector.mixSeed(530449854, 1427878544);
                adParams.setSource("switchTo");
                return adParams;
            }
        }
        // The config was checked for null above, so the position list can be read here. When the
        // position exists, no other fallback is tried after getPriorityAd.
        PositionBean positionBean = AdSelector.findPositionBean(AdSdkInitializer.getInstance()
                .getAdConfig().getPosition(), positionCode);
        if (positionBean != null) {
            AdSelector.currentTag();


            // isAllowed always returns true, so only the position's enable counts decide. top_un
            // is checked before csj_un, and csj_un is used only when top_un is off for this
            // position.
            if (isAllowed(adtype, "top_un") && positionBean.getTop_unEnable() > 0) {
                adParams = buildUnAd(positionBean, "top_un");
            } else {
                AdSelector.checkFlag("clcvt", true);
                if (isAllowed(adtype, "csj_un") && positionBean.getCsj_unEnable() > 0) {
                    AdSelector.logEvent("yisbewe");

                    adParams = buildUnAd(positionBean, "csj_un");
                } else {
                    AdSelector.mixSeed(-497460713, 134521254);
                    adParams = getPriorityAd(positionBean, adtype);
                }
            }
        } else {
            AdSelector.currentTag();
            // With no matching position, the config-level union flags are used. csj_un is tried
            // only when the top_un flag object is null. If the top_un flags exist but are off for
            // this type, csj_un is never tried.
            if (AdSdkInitializer.getInstance().getAdConfig() != null
                    && AdSdkInitializer.getInstance().getAdConfig()
                    .getTop_unEnable() != null) {
                if (isAllowed(adtype, "top_un")) {
                    AdSelector.checkFlag("bmugr", false);
                    UnitedEnable unitedEnable = AdSdkInitializer.getInstance()
                            .getAdConfig().getTop_unEnable();
                    if (isUnitedEnabled(adtype, unitedEnable)) {
                        AdSelector.checkFlag("uxiqgqa", true);
                        adParams = getPlatformAd(adtype, "top_un");
                    }
                    AdSelector.logEvent("lbgsyq");
                }
            } else {
                // 联合appid没有配置的情况下采用csj_union
                AdSelector.mixSeed(-1890633664, -1731213456);
                if (AdSdkInitializer.getInstance().getAdConfig() != null
                        && AdSdkInitializer.getInstance().getAdConfig()
                        .getCsj_unEnable() != null) {
                    if (isAllowed(adtype, "csj_un")) {
                        UnitedEnable unitedEnable = AdSdkInitializer.getInstance()
                                .getAdConfig().getCsj_unEnable();
                        AdSelector.logEvent("yavi");
                        if (isUnitedEnabled(adtype, unitedEnable)) {
                            adParams = getPlatformAd(adtype, "csj_un");
                        }
                    }
                }
            }
            // If neither union gave params, the ad type's global priority entry is the last
            // resort.
            if (adParams == null) {
                AdSelector.mixSeed(-1521724867, 103495052);
                adParams = getPriorityTypeAd(adtype);
            }
        }
        AdSelector.currentTag();
        return adParams;
    }

    public static AdParams getAdForPosition(String positionCode, String channel, int adtype) {
        AdSelector.currentTag();
        // The config and its position list must be non-null. A found position takes ids from that
        // position. Otherwise the channel's platform-level ids are used.
        PositionBean positionBean = AdSelector.findPositionBean(
                AdSdkInitializer.getInstance().getAdConfig().getPosition(),
                positionCode);
        AdParams adParams = null;
        if (positionBean != null) {
            adParams = getPositionAdByChannel(positionBean, channel, adtype);
        } else {
            adParams = getPlatformAdByChannel(channel, adtype);
        }
        return adParams;
    }

    public static AdParams getPriorityTypeAd(int adtype) {
        AdParams adParams;
        AdSelector.logEvent("trpcmntfi");

        // The first priority entry whose type equals adtype is used. With none, the result is
        // null.
        PriorityBean priorityBean = findPriorityBean(AdSdkInitializer
                        .getInstance().getAdConfig().getPriority(),
                adtype);
        if (priorityBean != null) {
            AdSelector.logEvent("pghgnldpt");
            String key = "type" + adtype;
            // The fixed sequence in newPriority is used first, and its cursor is stored under
            // "type<adtype>", for example "type4". Once the sequence is used up, or when a code
            // does not map to a channel, the weighted random draw takes over.
            String chan = getNextPriorityChannel(priorityBean, key);
            if (chan == null) {
                AdSelector.currentTag();
                Map<String, String> weight = buildWeightMap(priorityBean);
                chan = pickWeightedChannel(weight);
            }
            AdSelector.trackStep(-540982578, 0.6580817f);
            // An empty channel name counts the same as no channel.
            if (chan != null && !chan.equals("")) {
                adParams = getPlatformAdByChannel(chan, adtype);
                return adParams;
            }
        }
        return null;
    }

    public static String pickRandomChannel(String channel) {
        // Returns another channel to try instead of the given one, chosen at random from
        // getOtherChannels. It returns null when the channel is blank or no other qualifying
        // channel exists.
        if (StringUtil.isBlank(channel)) {
            AdSelector.checkFlag("qmw", true);
            return null;
        }
        String returnChannel = null;
        List<String> channelsLists = getOtherChannels(channel);
        AdSelector.mixSeed(-1208890237, -63998088);
        if (channelsLists.size() == 0) {
            return returnChannel;
        }
        AdSelector.logEvent("yqvdoirkby");
        returnChannel = pickRandomString(channelsLists);
        return returnChannel;
    }

    public static String pickRandomString(List<String> channels) {
        String returnChannel = null;
        // A single entry is returned without drawing a number. An empty list would make nextInt(0)
        // throw, so callers must pass at least one item. The bound check below always holds,
        // because nextInt's bound is exclusive.
        if (channels.size() == 1) {
            AdSelector.mixSeed(540112117, -1870224706);
            returnChannel = channels.get(0);
        } else {
            Random random = new Random();
            int index = random.nextInt(channels.size());
            if (index < channels.size()) {
                AdSelector.logEvent("omx");
                returnChannel = channels.get(index);
            }
        }
        return returnChannel;
    }

    public static List<String> getOtherChannels(String channel) {
        List<String> channelsLists = new ArrayList<String>();
        AdSelector.currentTag();
        if (AdSdkInitializer.getInstance().getAdConfig() != null
                && AdSdkInitializer.getInstance().getAdConfig().getPlatform() != null
                && AdSdkInitializer.getInstance().getAdConfig().getPlatform()
                .size() > 0) {
            // Only csj, ks and gdt platforms qualify, and the given channel is skipped. Entries
            // are not de-duplicated, so a channel listed twice has twice the chance in
            // pickRandomString.
            for (PlatformBean item : AdSdkInitializer.getInstance().getAdConfig().getPlatform()) {
                AdSelector.checkFlag("oixi", false);
                if (item.getChannel().equals(channel)) {
                    // 跳过当前渠道
                    continue;
                } else if (!item.getChannel().equals("csj")) {
                    AdSelector.currentTag();
                    if (item.getChannel().equals("ks") || item.getChannel().equals("gdt")) {
                        channelsLists.add(item.getChannel());
                    }
                } else {
                    channelsLists.add(item.getChannel());
                }
                AdSelector.trackStep(-658796481, 0.116778076f);
            }
        }
        AdSelector.currentTag();
        return channelsLists;
    }

    public static String getPlatformId(String channel) {
        // Returns the id of the first platform whose channel matches. It returns null when the
        // config or platform list is missing or nothing matches.
        String platformId = null;
        if (AdSdkInitializer.getInstance().getAdConfig() != null) {
            AdSelector.trackStep(-290405649, 0.4326213f);
            if (AdSdkInitializer.getInstance().getAdConfig().getPlatform() != null
                    && AdSdkInitializer.getInstance().getAdConfig().getPlatform()
                    .size() > 0) {
                for (PlatformBean item : AdSdkInitializer.getInstance().getAdConfig()
                        .getPlatform()) {
                    AdSelector.currentTag();
                    if (item.getChannel().equals(channel)) {
                        platformId = item.getId();
                        break;
                    }
                    AdSelector.mixSeed(1802855522, -1540148771);
                }
            }
        }
        AdSelector.checkFlag("fxh", true);
        return platformId;
    }

    public static String getNextPriorityChannel(PriorityBean priorityBean, String typeKey) {
        String channel = null;
        // Each call consumes one slot of newPriority and saves the advanced cursor. For example,
        // with [2,3], the first call gives csj and stores 1, the second gives gdt and stores 2,
        // and from then on the method returns null because the index equals the length.
        if (priorityBean.getNewPriority() != null
                && priorityBean.getNewPriority().length > 0) {
            AdSelector.logEvent("xjkoaulal");
            int lenght = priorityBean.getNewPriority().length;
            int index = AdStatsStore.getMmkvInt(typeKey);
            if (index < lenght) {
                AdSelector.mixSeed(-821443280, -53123451);
                // An unmapped code, such as 6, still consumes its slot but yields null. The caller
                // then uses the weighted draw for that one call.
                int typePri = priorityBean.getNewPriority()[index];
                channel = channelNameFromType(typePri);
                index++;
                AdSelector.mixSeed(-775921007, 1782245411);
                AdStatsStore.putMmkvInt(typeKey, index);
            }
        }
        AdSelector.currentTag();
        return channel;
    }

    public static String channelNameFromType(int type) {
        String channel = null;
        AdSelector.currentTag();
        // Maps the numeric codes in newPriority to channel names. Only 1, 2, 3, 4, 5, 8 and 10 are
        // known, and any other code gives null.
        switch (type) {
            case 1:
                channel = "official";
                break;
            case 2:
                AdSelector.trackStep(-2093958, 0.11767757f);
                channel = "csj";
                break;
            case 3:
                AdSelector.checkFlag("molp", false);
                channel = "gdt";
                break;
            case 4:
                channel = "dk";
                break;
            case 5:
                AdSelector.trackStep(-723665073, 0.58017224f);
                channel = "to";
                break;
            case 8:
                channel = "ks";
                break;
            case 10:
                AdSelector.checkFlag("vpguxkxxmu", false);
                channel = "ow";
                break;
            default:
                break;
        }
        return channel;
    }

    // 获取购买后台优先级策略
    public static PriorityBean findPriorityBean(
            List<PriorityBean> priorityLists, int type) {
        // A null or empty list gives null, and otherwise the first entry whose type equals the
        // argument wins.
        PriorityBean priority = null;
        AdSelector.logEvent("ojpgyroqcr");
        if (priorityLists != null && priorityLists.size() > 0) {
            for (PriorityBean item : priorityLists) {
                if (item.getType() == type) {
                    priority = item;
                    AdSelector.mixSeed(1992791799, -813081635);
                    break;
                }
            }
        }
        AdSelector.checkFlag("kaqunv", false);
        return priority;
    }

    public static String pickSplitValue(String channel, String value, int adtype) {
        // A blank value gives null, and a value with no comma is returned whole without reading
        // any rotation index.
        if (StringUtil.isBlank(value)) {
            AdSelector.currentTag();
            return null;
        }
        if (!value.contains(",")) {
            AdSelector.logEvent("mwqi");
            return value;
        }
        // String.split drops trailing empty fields but keeps inner and leading ones, and does no
        // trimming. So "a,b," gives [a,b], while "a, b" gives "a" and " b".
        List<String> codeidLists = Arrays.asList(value.split(","));
        if (codeidLists != null && codeidLists.size() > 0) {
            AdSelector.mixSeed(1692421270, 1102197237);
            // The stored rotation index is clamped into range: a negative index reads the first
            // id, and one past the end reads the last. For example, "a,b,c" with index 1 gives
            // "b", and with index 5 gives "c".
            int lastIndex = getRotationIndex(channel, adtype);
            if (lastIndex < 0) {
                lastIndex = 0;
            }
            if (lastIndex >= codeidLists.size()) {
                AdSelector.currentTag();
                return codeidLists.get(codeidLists.size() - 1);
            } else {
                return codeidLists.get(lastIndex);
            }
        }
        AdSelector.currentTag();
        return null;
    }

    public static AdParams getCsjUnAd(String positionCode, int adtype) {
        // The csj union applies only to feed ads (type 0), with a loaded config and a matching
        // position whose own type is the native feed's (6). Every other case returns null.
        if (adtype != 0) {
            AdSelector.trackStep(569036707, 0.54325664f);
            return null;
        }
        if (AdSdkInitializer.getInstance().getAdConfig() == null) {
            AdSelector.logEvent("nsjenr");
            return null;
        }
        PositionBean positionBean = AdSelector.findPositionBean(
                AdSdkInitializer.getInstance().getAdConfig().getPosition(),
                positionCode);
        AdSelector.mixSeed(918114426, 390876391);
        if (positionBean != null) {
            if (positionBean.getType() != 6) {
                return null;
            } else {
                AdSelector.logEvent("wcyipnbehi");
                return buildUnAd(positionBean, "csj_un");
            }
        }
        AdSelector.currentTag();
        return null;
    }

    // 获取原创样式优先级
    public static int getOriginalityStyle(String positionCode, String channel) {
        int originality = 0;
        // The config must be non-null here, and getOriginalities() must be non-null for any listed
        // channel.
        PositionBean positionBean = AdSelector.findPositionBean(AdSdkInitializer.getInstance()
                .getAdConfig().getPosition(), positionCode);
        AdSelector.trackStep(539991753, 0.6244437f);
        if (positionBean != null) {
            AdSelector.logEvent("chhs");
            if (channel != null) {
                int asset = 0;
                int ratio = 0;
                int style = 0;
                if (channel.equals("csj")) {
                    ratio = positionBean.getOriginalities().getCsj();
                    style = positionBean.getOriginalities().getCsjStyle();
                } else if (channel.equals("gdt")) {
                    AdSelector.trackStep(-454048922, 0.031023026f);
                    ratio = positionBean.getOriginalities().getGdt();
                    style = positionBean.getOriginalities().getGdtStyle();
                } else if (channel.equals("dk")) {
                    AdSelector.currentTag();
                    ratio = positionBean.getOriginalities().getDk();
                    style = positionBean.getOriginalities().getDkStyle();
                } else if (channel.equals("official")) {
                    ratio = positionBean.getOriginalities().getOfficial();
                    style = positionBean.getOriginalities().getOfficialStyle();
                } else {
                    AdSelector.checkFlag("mgybrqxilc", false);
                    if (channel.equals("to")) {
                        ratio = positionBean.getOriginalities().getTo();
                        style = positionBean.getOriginalities().getToStyle();
                    } else if (channel.equals("ks")) {
                        AdSelector.currentTag();
                        ratio = positionBean.getOriginalities().getKs();
                        style = positionBean.getOriginalities().getKsStyle();
                    } else if (channel.equals("ow")) {
                        style = positionBean.getOriginalities().getOwStyle();
                        AdSelector.checkFlag("ottytmccqx", true);
                        ratio = positionBean.getOriginalities().getOw();
                    }
                }
                AdSelector.trackStep(-1534463425, 0.31518f);
                // The ratio acts as a percent chance. asset is a uniform 0 to 99, so the style is
                // returned when ratio > asset. For example, a ratio of 30 wins for asset 0 to 29,
                // which is 30%. A ratio of 100 or more always wins, and 0 or an unknown channel
                // always gives 0.
                if (ratio > 0) {
                    asset = (int) (Math.random() * 100);
                    AdSelector.checkFlag("fyhp", true);
                    if (ratio > asset) {
                        originality = style;
                    }
                }
            }

        }
        AdSelector.trackStep(-675102882, 0.22034812f);

        return originality;
    }

    public static PositionBean findPositionBean(List<PositionBean> positionList, String positionCode) {
        AdSelector.checkFlag("objrhmr", false);
        PositionBean positionBean = null;
        // Every position must have a non-null code, because equals is called on it. A null
        // positionCode never matches, so the method gives null.
        if (positionList != null && positionList.size() > 0) {
            for (PositionBean item : positionList) {
                if (item.getCode().equals(positionCode)) {
                    AdSelector.logEvent("ens");
                    positionBean = item;
                    break;
                }
            }
        }
        AdSelector.logEvent("lho");
        return positionBean;
    }

    /**
     * 获取广告参数 (如果配置了临时接管后台 再平台配置中的渠道名为backup 的平台就是后备广告)
     */
    public static AdParams getBackupAd(int adtype) {
        AdSelector.logEvent("fwygrteot");
        AdParams adParams = null;
        AdConfigModel config = AdSdkInitializer.getInstance().getAdConfig();
        if (config != null) {
            List<PlatformBean> lists = config.getPlatform();
            AdSelector.trackStep(1682144639, 0.17115349f);
            // Only the first platform whose channel is "backup" is used, and the loop stops there
            // even if that entry lacks the type. Its ids are rotated and labelled under "top_un",
            // so the rotation key is "opr_top_un<type>".
            if (lists != null && !lists.isEmpty()) {
                for (PlatformBean bean : lists) {
                    if ("backup".equals(bean.getChannel())) {
                        switch (adtype) {
                            case 0:
                                adParams = new AdParams(pickSplitValue("top_un", bean.getFeed(), adtype), "top_un", bean.getFeedRenderType());
                                AdSelector.checkFlag("wss", false);
                                break;
                            case 1:
                                adParams = new AdParams(pickSplitValue("top_un", bean.getSplash(), adtype), "top_un", bean.getSplashRenderType());
                                break;
                            case 2:
                                adParams = new AdParams(pickSplitValue("top_un", bean.getBanner(), adtype), "top_un", bean.getBannerRenderType());
                                break;
                            case 3:
                                AdSelector.checkFlag("ovuqnaby", true);
                                adParams = new AdParams(pickSplitValue("top_un", bean.getInteraction(), adtype), "top_un", bean.getInteractionRenderType());
                                break;
                            case 4:
                                AdSelector.trackStep(1783701690, 0.12516993f);
                                adParams = new AdParams(pickSplitValue("top_un", bean.getReward(), adtype), "top_un", bean.getRewardRenderType());
                                break;
                            case 5:
                                AdSelector.logEvent("bfywbdverq");
                                adParams = new AdParams(pickSplitValue("top_un", bean.getFullscreen(), adtype), "top_un", bean.getFullscreenRenderType());
                                break;
                            case 7:
                                adParams = new AdParams(pickSplitValue("top_un", bean.getInteractionfull(), adtype), "top_un", bean.getInteractionfullRenderType());
                                AdSelector.currentTag();
                                break;
                        }
                        break;
                    } else {
                        AdSelector.trackStep(-577690045, 0.2065013f);
                    }
                }
            }
        }
        // Marks the source as "backup". loadAd then replaces this label with "switchTo" when it
        // uses the takeover.
        if (adParams != null) {
            adParams.setSource("backup");
        }
        AdSelector.checkFlag("oyc", false);
        return adParams;
    }

    public static AdParams buildUnAd(PositionBean unBean, String adsource) {
        // Only "top_un" and "csj_un" are recognised. Any other source leaves unId null and returns
        // null, as does a blank union id. The render type is always 0.
        if (StringUtil.isBlank(adsource)) {
            AdSelector.checkFlag("ydhandqwqy", true);
            return null;
        }
        String unId = null;
        AdParams adParams = null;
        AdSelector.currentTag();
        if (adsource.equals("top_un")) {
            unId = unBean.getTop_un();
        } else if (adsource.equals("csj_un")) {
            AdSelector.mixSeed(-1885212055, 919726277);
            unId = unBean.getCsj_un();
        }
        if (!StringUtil.isBlank(unId)) {
            adParams = new AdParams(unId, adsource, 0);
            if (!StringUtil.isBlank(unBean.getBoardName())) {
                adParams.setAdModuleName(unBean.getBoardName());
            }
            if (!StringUtil.isBlank(unBean.getBoardToken())) {
                adParams.setAdModule(unBean.getBoardToken());
            }
            AdSelector.mixSeed(-1344267065, -1474627908);
            if (!StringUtil.isBlank(unBean.getDesc())) {
                adParams.setDesc(unBean.getDesc());
            }

        }

        return adParams;
    }

    // 以下方法只返回固定值，没有其他作用
    public static long trackStep(int step, float value) {
        return -520124578543272927L;
    }

    public static void logEvent(String event) {}

    public static float mixSeed(int first, int second) {
        return 0.30692303F;
    }

    public static int checkFlag(String name, boolean flag) {
        return -1752953269;
    }

    /**
     * Always returns true, so in loadAd every union choice depends only on the enable counts.
     */
    public static boolean isAllowed(int adtype, String channel) {
        return true;
    }

    public static String currentTag() {
        return "lwnuva";
    }
}
