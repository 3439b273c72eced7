/*
 * Holds an ad configuration as plain data: AdConfig2 wraps one AdConfigModel, which links to
 * per-platform settings (PlatformBean), per-slot settings (PositionBean), ordering values
 * (PriorityBean) and enable flags (UnitedEnable, Originalities). Data moves in through setters and
 * out through getters, and no method here validates, copies, merges or derives values. Some
 * setters also call a static helper of their own class after storing the field. Those helpers read
 * no field, write no field and ignore their arguments, so the order in which setters run never
 * changes the stored state. Lists, maps and arrays are kept by reference, so the caller and this
 * object share them.
 */
package app.sdk.ad.data.bean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Response type whose payload sits in a single AdConfigModel; it plugs into ApiResponse through
 * the jsonObjToJavaBean override.
 */
public class AdConfig2 extends ApiResponse{

    /**
     * No method in this class assigns model, so getModel returns null until the field is set.
     */
    private AdConfigModel model;

    public AdConfigModel getModel() {
        return model;
    }

    @Override
    public ApiResponse jsonObjToJavaBean(JSONObject jsObject) {
        return null;
    }

    /**
     * AdConfigModel is a non-static inner class, so building one with new needs an enclosing
     * instance, as in outer.new AdConfigModel(); PlatformBean is the only nested type here that
     * needs no outer object.
     */
    public class AdConfigModel{
        private String aid;
        private int adPopConfirm;
        private String barrel;
        private String channel;
        private String csite;
        private int appId;
        private int day;
        private int adTurn;
        private String activity_platform;
        /**
         * The same UnitedEnable type is used for csj_unEnable and top_unEnable, so each holds its
         * own full set of per-format enable ints and splash code.
         */
        private UnitedEnable csj_unEnable;
        private UnitedEnable top_unEnable;
        private String ab_test_groups;
        private int off;
        private int isForceWaterfall;
        private String platform_str;
        private int turn;
        private int switchTo;
        /**
         * priority, platform and position are stored exactly as passed in; a null list stays null
         * and an empty list stays empty, and nothing here checks their sizes or whether they line
         * up with each other.
         */
        private List<PriorityBean> priority;
        private List<PlatformBean> platform;
        private List<PositionBean> position;
        /**
         * template is typed AdConfig, a different class from this AdConfig2, so a nested
         * configuration of that other shape can ride along unchanged.
         */
        private AdConfig template;
        /**
         * dimension is kept as the caller's own map instance, so later puts or removes on that map
         * show up through getDimension.
         */
        private Map<String,String> dimension;
        /**
         * register_time is a long, so values past the int range are kept; the code applies no unit
         * or conversion to it.
         */
        private long register_time;


        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public String getActivity_platform() {
            return activity_platform;
        }



        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public int getAdTurn() {
            return adTurn;
        }

        public String getAid() {
            return aid;
        }

        public int getAppId() {
            return appId;
        }

        public String getBarrel() {
            return barrel;
        }

        public String getChannel() {
            return channel;
        }

        public String getCsite() {
            return csite;
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public int getDay() {
            return day;
        }

        /**
         * Returns the stored map itself, not a copy, and returns null if setDimension was never
         * called or was given null.
         */
        public Map<String, String> getDimension() {
            return dimension;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public int getOff() {
            return off;
        }

        /**
         * Returns the live list reference, so a caller that edits it changes what every other
         * reader of this model sees.
         */
        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public long getRegister_time() {
            return register_time;
        }

        public int getSwitchTo() {
            return switchTo;
        }

        public AdConfig getTemplate() {
            return template;
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public int getTurn() {
            return turn;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
            // onConfigUpdated has an empty body, so after this call the only lasting effect of the
            // setter is the assignment above.
            onConfigUpdated(false, 0.12751985F, -1185105895, 0.72792643F);
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            // configCode returns a fixed int and ignores every argument; this setter throws that
            // value away, so the call neither fails nor changes state.
            configCode(989811450, 0.40149954779686015, true, "lyyshfo");
        }
        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            onConfigUpdated(false, 0.018627346F, 1433793858, 0.31440723F);
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            configCode(691583371, 0.11235884225729831, false, "nar");
        }

        public void setAid(String aid) {
            this.aid = aid;
            onConfigUpdated(true, 0.99778265F, -435387247, 0.76721793F);
        }

        public void setAppId(int appId) {
            this.appId = appId;
            onConfigUpdated(true, 0.22447914F, -763492879, 0.87110585F);
        }

        public void setBarrel(String barrel) {
            this.barrel = barrel;
            onConfigUpdated(true, 0.8594841F, 1250810013, 0.74041843F);
        }

        public void setChannel(String channel) {
            this.channel = channel;
            // onListUpdated has an empty body, so this call has no effect and the setter only
            // stores channel.
            onListUpdated();
        }

        public void setCsite(String csite) {
            this.csite = csite;
            configCode(-253727190, 0.8280991829605806, false, "bpw");
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            onConfigUpdated(true, 0.22695583F, 1072105789, 0.0025072694F);
        }

        public void setDay(int day) {
            this.day = day;
            configCode(-1988769810, 0.4416266648970777, true, "xeujsb");
        }

        public void setDimension(Map<String, String> dimension) {
            // setDimension makes no helper call and stores the map reference as given, null
            // included.
            this.dimension = dimension;
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
            onConfigUpdated(true, 0.60970813F, 1280568408, 0.3332035F);
        }

        public void setOff(int off) {
            // setOff stores the flag directly, and no other code in this class reads it.
            this.off = off;
        }

        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            configCode(867122702, 0.02206133625209905, true, "xvbblj");
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
            configCode(884788685, 0.8438134134040313, false, "valk");
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
            // Storing a new priority list replaces the reference outright; the old list is not
            // cleared or merged, and onListUpdated does nothing afterwards.
            onListUpdated();
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            onConfigUpdated(false, 0.97835684F, -507829123, 0.6230406F);
        }

        public void setSwitchTo(int switchTo) {
            this.switchTo = switchTo;
            onListUpdated();
        }

        public void setTemplate(AdConfig template) {
            // setTemplate stores the AdConfig reference without copying it, so changes to that
            // object later remain visible through getTemplate.
            this.template = template;
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            onListUpdated();
        }

        public void setTurn(int turn) {
            this.turn = turn;
            onListUpdated();
        }

        /**
         * Empty static hook: it takes a flag, two floats and an int, uses none of them and returns
         * nothing, so any setter may call it any number of times without effect.
         */
        public static void onConfigUpdated(boolean flag, float ratio, int code, float weight) {
        }

        /**
         * Empty static hook with no parameters; the calls from setChannel, setPriority,
         * setSwitchTo, setTop_unEnable and setTurn do nothing.
         */
        public static void onListUpdated() {
        }

        /**
         * Always returns the same constant whatever code, ratio, flag and tag are, including null
         * for tag; it reads no instance state, so it can be called before any field is set.
         */
        public static int configCode(int code, double ratio, boolean flag, String tag) {
            return -35617806;
        }
    }

    /**
     * Per-ad-format enable values kept as ints, plus one String for the splash; AdConfigModel
     * holds two instances of this type, and like that class it needs an enclosing AdConfig2 to be
     * created with new.
     */
    public class UnitedEnable{
        private int bannerEnable;
        private int feedEnable;
        private int fullscreenEnable;
        private int interactionEnable;
        private int interactionfullEnable;
        private int rewardEnable;
        /**
         * splashBottomCode is the only non-int member, so it is the only one that can be null; the
         * int enables default to 0 until their setters run.
         */
        private String splashBottomCode;
        private int splashEnable;

        public int getBannerEnable() {
            return bannerEnable;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public int getInteractionfullEnable() {
            return interactionfullEnable;
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            // computeBannerCode returns a constant and the result is dropped here, so setting
            // bannerEnable has no side effect beyond the assignment.
            computeBannerCode(4405993948827013113L, true, 0.2846403823708472, 0.5714617822215539);
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            computeBannerCode(-5653996899444612889L, true, 0.9746109195419749, 0.6197968622999271);
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            // setFullscreenEnable and setInteractionfullEnable make no helper call; every setter
            // in this class ends in the same state, a single field assignment.
            this.fullscreenEnable = fullscreenEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            // computeInteractionScore ignores its four arguments and returns a fixed float that
            // this setter discards.
            computeInteractionScore(-476162384, 2114582941, false, -8493100096365387422L);
        }

        public void setInteractionfullEnable(int interactionfullEnable) {
            this.interactionfullEnable = interactionfullEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
            // onRewardChanged is empty, so the two literal arguments here have no effect.
            onRewardChanged(0.010324538F, 0.36635455451644494);
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
            // splashCodeLabel returns a fixed String regardless of the flag; the result is not
            // kept, and the splashBottomCode just stored is not passed in or altered.
            splashCodeLabel(false);
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            computeInteractionScore(-1826728701, 1910793744, false, 8752533034843467993L);
        }

        /**
         * Returns the same String for true and false; it never reads splashBottomCode.
         */
        public static String splashCodeLabel(boolean flag) {
            return "fyh";
        }

        public static void onRewardChanged(float ratio, double weight) {
        }

        /**
         * Returns one constant float for any ints, flag and seed, so callers cannot tell one input
         * from another by the result.
         */
        public static float computeInteractionScore(int first, int second, boolean flag, long seed) {
            return 0.85829264F;
        }

        /**
         * Returns one constant int for every combination of arguments; both UnitedEnable setters
         * that call it discard the value.
         */
        public static int computeBannerCode(long seed, boolean flag, double ratio, double weight) {
            return 1830630377;
        }
    }

    /**
     * Pairs of ints per key (a value and a matching Style), one pair for each key that also
     * appears in PositionBean and PriorityBean; PositionBean refers to one instance. As an inner
     * class it needs an enclosing AdConfig2 instance.
     */
    public class Originalities{
        private int csj;

        private int csjStyle;

        private int dk;

        private int dkStyle;

        private int gdt;

        private int gdtStyle;

        private int ks;

        private int ksStyle;

        private int official;

        private int officialStyle;

        private int ow;

        private int owStyle;

        private int to;

        private int toStyle;

        public int getCsj() {
            return csj;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public int getDk() {
            return dk;
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public int getGdt() {
            return gdt;
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public int getKs() {
            return ks;
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public int getOfficial() {
            return official;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public int getOw() {
            return ow;
        }

        public int getOwStyle() {
            return owStyle;
        }

        public int getTo() {
            return to;
        }

        public int getToStyle() {
            return toStyle;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // onChannelUpdated has an empty body, so the seed and code literals passed here change
            // nothing.
            onChannelUpdated(-3126147488558986589L, -201295931);
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            // computeStyleWeight returns a constant float that is thrown away here.
            computeStyleWeight(0.34163176163929343);
        }

        public void setDk(int dk) {
            this.dk = dk;
            onChannelUpdated(-4033454527807083237L, 1631074483);
        }

        public void setDkStyle(int dkStyle) {
            // setDkStyle and setOfficial assign without calling any helper; whether a helper runs
            // or not, the stored state after each setter is the same.
            this.dkStyle = dkStyle;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            onChannelUpdated(5921357097697015161L, 19040577);
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
            onChannelUpdated(5203640852392594397L, -392391228);
        }

        public void setKs(int ks) {
            this.ks = ks;
            onChannelUpdated(4828195980359480780L, -1474906557);
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
            onChannelUpdated(5263984670020688874L, -1340424030);
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
            computeStyleWeight(0.5663328334789371);
        }

        public void setOw(int ow) {
            this.ow = ow;
            onChannelUpdated(8733258147343994366L, 1160599096);
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            onChannelUpdated(-7567666392356280919L, -1552772392);
        }

        public void setTo(int to) {
            this.to = to;
            // setTo calls computeStyleWeight, not onChannelUpdated, but both are side-effect free,
            // so the assignment is the only observable result.
            computeStyleWeight(0.3647260261136671);
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
            onChannelUpdated(2375067510601508278L, 518085788);
        }

        /**
         * Returns the same float for any ratio, including NaN or infinity, because the parameter
         * is never read.
         */
        public static float computeStyleWeight(double ratio) {
            return 0.9085296F;
        }

        /**
         * Does nothing with seed or code; every Originalities setter that calls it keeps its
         * assignment as its only effect.
         */
        public static void onChannelUpdated(long seed, int code) {
        }
    }

    /**
     * Static nested, so unlike the other beans it can be built with new PlatformBean() without an
     * AdConfig2 instance. Each ad format has a String slot paired with an int RenderType, plus
     * appKey, channel and id for the platform itself.
     */
    public static class PlatformBean{
        private String appKey;
        private String banner;
        private int bannerRenderType;
        private String channel;
        private String feed;
        private int feedRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        /**
         * id is a free-form String; nothing here checks that it is unique across the platform list
         * held by AdConfigModel.
         */
        private String id;
        private String interaction;
        private int interactionRenderType;
        private String interactionfull;
        private int interactionfullRenderType;
        private String reward;
        private int rewardRenderType;
        private String splash;
        private int splashRenderType;

        public String getAppKey() {
            return appKey;
        }

        public String getBanner() {
            return banner;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public String getChannel() {
            return channel;
        }

        public String getFeed() {
            return feed;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public String getId() {
            return id;
        }

        public String getInteraction() {
            return interaction;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public String getInteractionfull() {
            return interactionfull;
        }

        public int getInteractionfullRenderType() {
            return interactionfullRenderType;
        }

        public String getReward() {
            return reward;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public String getSplash() {
            return splash;
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            // platformWeight returns a constant double and ignores seed, ratio and tag, so the
            // value computed here is lost and only appKey changes.
            platformWeight(-7091100391862853060L, 0.05392836605684337, "tniodu");
        }

        public void setBanner(String banner) {
            // setBanner, setFullscreen, setId, setInteraction, setInteractionfull,
            // setInteractionfullRenderType and setSplash store their values with no helper call.
            this.banner = banner;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            platformWeight(6800547921200819189L, 0.6136526161023546, "byicpedf");
        }

        public void setChannel(String channel) {
            this.channel = channel;
            platformWeight(5619511871487821381L, 0.8609697694344111, "kvpg");
        }

        public void setFeed(String feed) {
            this.feed = feed;
            platformWeight(-5853303562431342424L, 0.9155431004304347, "vix");
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            // The same static platformWeight serves every render-type and id setter; since it
            // keeps no state, calling it on one PlatformBean cannot affect another.
            platformWeight(9222126742789692599L, 0.05726435631196014, "hmdtyliof");
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            platformWeight(5048341311667974240L, 0.9007187663096012, "abccx");
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            platformWeight(-3604067062206236584L, 0.605839172252619, "tydlav");
        }

        public void setInteractionfull(String interactionfull) {
            this.interactionfull = interactionfull;
        }

        public void setInteractionfullRenderType(int interactionfullRenderType) {
            this.interactionfullRenderType = interactionfullRenderType;
        }

        public void setReward(String reward) {
            this.reward = reward;
            platformWeight(-3665570639916326893L, 0.27058096602835613, "mrckdio");
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
            platformWeight(2368420877517009804L, 0.20067478929074312, "tad");
        }

        public void setSplash(String splash) {
            this.splash = splash;
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            platformWeight(5548940182690848406L, 0.7958065198818521, "fvmcg");
        }

        /**
         * Always returns the same double; a null tag is never dereferenced, so no setter here can
         * throw through this call.
         */
        public static double platformWeight(long seed, double ratio, String tag) {
            return 0.21605183820313056;
        }
    }

    /**
     * Settings for one ad slot: an id String and a RenderType int for each key, two un entries
     * with int enable flags, plus references to an Originalities and a PriorityBean. As an inner
     * class it needs an enclosing AdConfig2 instance.
     */
    public class PositionBean{
        private String boardName;

        private String boardToken;

        private int cache;

        private String code;

        private String csj;

        private int csjRenderType;

        private String csj_un;

        /**
         * This csj_unEnable is an int, while AdConfigModel's field of the same name is a whole
         * UnitedEnable object; code that reads both must not treat them as the same value.
         */
        private int csj_unEnable;

        private String desc;

        private String dk;

        private String gdt;

        private int gdtRenderType;

        private String ks;

        private int ksRenderType;

        private String official;

        private int officialRenderType;

        /**
         * originalities and priority2020 are held by reference, so one Originalities or
         * PriorityBean shared by several positions changes for all of them when edited.
         */
        private Originalities originalities;

        private String ow;

        private int owRenderType;

        /**
         * priority2020 holds a single PriorityBean for this slot, separate from the priority list
         * in AdConfigModel; nothing here keeps the two in sync.
         */
        private PriorityBean priority2020;

        private String top_un;

        private int top_unEnable;

        private int type;

        public String getBoardName() {
            return boardName;
        }

        public String getBoardToken() {
            return boardToken;
        }

        public int getCache() {
            return cache;
        }

        public String getCode() {
            return code;
        }

        public String getCsj() {
            return csj;
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public String getCsj_un() {
            return csj_un;
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public String getDesc() {
            return desc;
        }

        public String getDk() {
            return dk;
        }

        public String getGdt() {
            return gdt;
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public String getKs() {
            return ks;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public String getOfficial() {
            return official;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public String getOw() {
            return ow;
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public String getTop_un() {
            return top_un;
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public int getType() {
            return type;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            // positionScore returns a fixed float and the value is dropped; the setter's only
            // effect is storing boardName.
            positionScore(-3375999302159770169L, -1794857821);
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            // positionWeight takes no arguments and returns a constant, so this call cannot depend
            // on or change boardToken.
            positionWeight();
        }

        public void setCache(int cache) {
            this.cache = cache;
            // positionCode returns a constant int for any tag and numbers; the cache value just
            // stored is not passed in or checked.
            positionCode("cnvqk", 0.37971228F, 0.6573841434487631);
        }

        public void setCode(String code) {
            this.code = code;
            positionScore(-7325612638843565117L, -733379479);
        }

        public void setCsj(String csj) {
            this.csj = csj;
            positionScore(5067006318814395293L, -1535821782);
        }

        public void setCsjRenderType(int csjRenderType) {
            // setCsjRenderType, setKs and setOfficialRenderType store their values with no helper
            // call.
            this.csjRenderType = csjRenderType;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            positionWeight();
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            positionScore(-7465682347599254466L, -1719837076);
        }

        public void setDesc(String desc) {
            this.desc = desc;
            positionCode("sakanaw", 0.3477531F, 0.32233211106483506);
        }

        public void setDk(String dk) {
            this.dk = dk;
            positionCode("jjx", 0.20374328F, 0.9011883872819039);
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
            positionScore(-3478252164645978912L, 1034721179);
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            positionWeight();
        }

        public void setKs(String ks) {
            this.ks = ks;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            positionCode("jcihpfg", 0.44868672F, 0.19073414726696114);
        }

        public void setOfficial(String official) {
            this.official = official;
            positionCode("wxyd", 0.90565777F, 0.6294384082369764);
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
            // Replacing originalities swaps the reference only; the previous Originalities object
            // is left untouched for any other holder.
            positionWeight();
        }

        public void setOw(String ow) {
            this.ow = ow;
            positionCode("qvvymglb", 0.53815734F, 0.5587583240479848);
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            positionCode("ctdpxbxgt", 0.436804F, 0.31990180351953046);
        }

        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
            // priority2020 may be set to null; positionScore never sees it, so no null check
            // happens on this path.
            positionScore(-3953881763253737341L, -1101023437);
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            positionCode("dtfxgusf", 0.35266846F, 0.9774036774479252);
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
            positionCode("awvtrbqeqn", 0.6667431F, 0.8926936688777736);
        }

        public void setType(int type) {
            this.type = type;
            positionCode("lxldwvely", 0.5623287F, 0.8005758925693203);
        }

        /**
         * Constant-returning helper with no parameters and no reads of instance state.
         */
        public static double positionWeight() {
            return 0.659045720632028;
        }

        /**
         * Ignores seed and code and returns one fixed float, so every calling setter behaves the
         * same no matter what it passes.
         */
        public static float positionScore(long seed, int code) {
            return 0.0492903F;
        }

        /**
         * Returns the same int for any tag, null included, and any ratio or weight; the eleven
         * setters calling it discard the result.
         */
        public static int positionCode(String tag, float ratio, double weight) {
            return -582336085;
        }
    }

    /**
     * Integer values per key, matching the keys in Originalities and PositionBean, plus a type and
     * an int array; as an inner class it needs an enclosing AdConfig2 instance.
     */
    public class PriorityBean{
        private int csj;

        private int dk;

        private int gdt;

        private int ks;

        /**
         * newPriority is an array stored by reference; its length and contents are not checked
         * against the per-key ints beside it, and it stays null until setNewPriority runs.
         */
        private int[] newPriority;

        private int official;

        private int ow;

        private int to;

        private int type;

        public int getCsj() {
            return csj;
        }

        public int getDk() {
            return dk;
        }

        public int getGdt() {
            return gdt;
        }

        public int getKs() {
            return ks;
        }

        /**
         * Returns the stored array itself, so writing into it changes this bean's contents.
         */
        public int[] getNewPriority() {
            return newPriority;
        }

        public int getOfficial() {
            return official;
        }

        public int getOw() {
            return ow;
        }

        public int getTo() {
            return to;
        }

        public int getType() {
            return type;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // isPriorityValid always returns false, but the result is discarded, so the csj value
            // is stored no matter what.
            isPriorityValid(true, true, 0.5185944596000457, 0.71753466F);
        }

        public void setDk(int dk) {
            this.dk = dk;
            isPriorityValid(true, false, 0.39624873674638283, 0.8306732F);
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            // priorityLabel returns a fixed String for any ratio; the gdt value just set does not
            // affect it.
            priorityLabel(0.2403909696720976);
        }

        public void setKs(int ks) {
            this.ks = ks;
            priorityTag();
        }

        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            // priorityTag does not receive the array, so a null or empty newPriority passes
            // straight through with no check.
            priorityTag();
        }

        public void setOfficial(int official) {
            // setOfficial and setTo assign without any helper call.
            this.official = official;
        }

        public void setOw(int ow) {
            this.ow = ow;
            priorityLabel(0.5804445915137469);
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setType(int type) {
            this.type = type;
            priorityLabel(0.08435362972424465);
        }

        /**
         * Returns false for every input; because no caller branches on the result, no setter is
         * ever rejected.
         */
        public static boolean isPriorityValid(boolean first, boolean second, double ratio, float weight) {
            return false;
        }

        /**
         * Returns one fixed String whatever ratio is passed, including NaN.
         */
        public static String priorityLabel(double ratio) {
            return "wcvsylt";
        }

        /**
         * Returns one fixed String and reads no state, so setKs and setNewPriority gain nothing
         * from calling it.
         */
        public static String priorityTag() {
            return "rsopp";
        }
    }

    /**
     * Top-level static helper: returns a fixed int for every seed, and nothing in this class calls
     * it.
     */
    public static int fixedCode(long seed){
        return 587876606;
    }

    /**
     * Returns a fixed long for every seed; the argument is never used in any arithmetic, so no
     * overflow can occur.
     */
    public static long fixedOffset(long seed){
        return -1709168326096468866L;
    }

    /**
     * Returns a fixed double whatever ratio, code, tag or flag are; tag is never dereferenced, so
     * null is accepted.
     */
    public static double fixedRatio(float ratio, int code, String tag, boolean flag){
        return 0.4926052625973739;
    }


}
