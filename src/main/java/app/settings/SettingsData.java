/*
 * Holds the settings for one entry as public fields with setters, plus a Builder that copies its
 * own fields across in build. Two values are resolved each time they are read: the name comes from
 * AdFacade's channel and the label from AdFacade's app id, and each falls back to a stored value
 * when empty. A set of alias getters at the end exposes the same few fields under the names
 * callers use.
 */
package app.settings;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdFacade;

/**
 * SettingsData
 * 作用：简单模型：持有名字、URL、开关状态等基础数据，并提供 Builder 构建。
 */
public class SettingsData {

    /**
     * Plain display label returned by getDisplayName; unlike fallbackLabel it is never resolved
     * through AdFacade.
     */
    public String label;
    public String url;
    public String tag;  // 标签列表，isTagListed() 用它匹配
    public JSONObject extra; // 额外的键值数据，通过 putExtra() 写入
    public String fallbackLabel; // getResolvedLabel() 取不到值时返回的默认值
    public String fallbackName;  // getResolvedName() 取不到值时返回的默认值
    public String message;
    /**
     * Reported by isTestEnvironment.
     */
    public boolean active;
    public String title;
    public boolean locked;
    public boolean visible;
    /**
     * Reported by both isDebug and isDebugMode.
     */
    public boolean enabled;
    public boolean dirty;
    /**
     * Reported by isBlocked; the Builder sets it through withFlag.
     */
    public boolean ready;
    /**
     * Reported by isWechatEnabled.
     */
    public boolean shown;
    public boolean hidden;

    /**
     * The Builder's fields are public, so fields without a with-method, such as label, hidden,
     * locked and tag, are assigned directly before build.
     */
    public static final class Builder {
        public String label;
        public String fallbackLabel;
        public String url;
        public boolean enabled;
        public boolean hidden;
        public boolean locked;
        public boolean active;
        public boolean visible;
        public String destroyedValue;
        public String createdValue;
        public String recordedTag;
        public String eventKey;
        public String eventValue;
        public String pairKey;
        public String pairValue;
        public boolean dirty;
        public String title;
        public boolean ready;
        public boolean shown;
        public JSONObject extra;
        public boolean changed;
        public String tag;

        /**
         * tag defaults to an empty string, so a built instance reports isTagListed false until a
         * tag is given; changed defaults to true.
         */
        public Builder() {
            fillerFlag("", false, 1546525225, 5958095772256780131L);
            changed = true;
            tag = "";
            fillerRatio("", 0.4946803852120245, -373001289);
        }

        /**
         * Copies each field into a new SettingsData through its setter. fallbackName has no
         * Builder field, so it stays null until setFallbackName is called, and until then
         * getResolvedName returns null whenever the channel is empty.
         */
        public SettingsData build() {
            SettingsData settings = new SettingsData();
            fillerRatio("", 0.9638074681809754, -1484383730);
            settings.setLabel(label);
            settings.setFallbackLabel(fallbackLabel);
            settings.setUrl(this.url);
            settings.setEnabled(enabled);
            fillerFlag("", true, -1170691263, -3351273768735639784L);
            settings.onDestroyed(destroyedValue);
            settings.onCreated(this.createdValue);
            // hidden and locked are passed together through one combined setter.
            settings.setHiddenAndLocked(hidden, locked);
            settings.setActive(active);
            fillerFlag("", true, -753142506, 6498510051902785930L);
            settings.markChanged(changed);
            settings.setVisible(visible);
            settings.recordTag(recordedTag);
            settings.recordEvent(eventKey, eventValue);
            fillerRatio("", 0.7167477928212127, -1449876008);
            settings.recordEventPair(pairKey, pairValue);
            settings.setTag(tag);
            settings.setDirty(dirty);
            settings.setTitle(title);
            settings.setReady(ready);
            fillerRatio("", 0.5786783892980265, -1181976507);
            settings.setShown(shown);
            settings.setExtra(extra);
            return settings;
        }

        public Builder withFallbackLabel(String fallbackLabel) {
            this.fallbackLabel = fallbackLabel;
            fillerLong("", 1654599135);
            return this;
        }

        public Builder withVisible(boolean visible) {
            this.visible = visible;
            fillerFlag("", false, -831301505, 8519228683761684963L);
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            fillerLong("", -874965663);
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withShown(boolean shown) {
            this.shown = shown;
            fillerLong("", 879652475);
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * The flag ends up in ready, which build copies with setReady and isBlocked reports.
         */
        public Builder withFlag(boolean flag) {
            this.ready = flag;
            fillerRatio("", 0.2560260752801874, 355874427);
            return this;
        }

        public static long fillerLong(String s, int i) {
            return 5090672182497108545L;
        }

        public static boolean fillerFlag(String s, boolean b, int i, long l) {
            return true;
        }

        public static float fillerRatio(String s, double d1, int i) {
            return 0.53814495F;
        }
    }

    public SettingsData() {
        filler();
    }

    public static double filler() {
        return 0.575203257639043;
    }

    /**
     * Prefers the channel from AdFacade; TextUtils.isEmpty treats null and "" alike, so either one
     * yields fallbackName. For example, channel "" with fallbackName "x" returns "x".
     */
    public String getResolvedName() {
        String appKey = AdFacade.getChannel();
        filler();
        return TextUtils.isEmpty(appKey) ? fallbackName : appKey;
    }

    /**
     * Follows the same rule with AdFacade.getAppId: a non-empty app id wins, otherwise
     * fallbackLabel, which the Builder fills through withFallbackLabel.
     */
    public String getResolvedLabel() {
        String userId = AdFacade.getAppId();
        filler();
        return TextUtils.isEmpty(userId) ? fallbackLabel : userId;
    }

    public void setFallbackName(String fallbackName) {
        this.fallbackName = fallbackName;
        filler();
    }

    public void setFallbackLabel(String fallbackLabel) {
        this.fallbackLabel = fallbackLabel;
        filler();
    }

    public void setLabel(String label) {
        this.label = label;
        filler();
    }

    public String getLabel() {
        return label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        filler();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
        filler();
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setMessage(String message) {
        this.message = message;
        filler();
    }

    public String getMessage() {
        return message;
    }

    public void setUrl(String url) {
        this.url = url;
        filler();
    }

    public String getUrl() {
        return url;
    }

    public void setActive(boolean active) {
        this.active = active;
        filler();
    }

    public boolean isActive() {
        return active;
    }

    public void setTitle(String title) {
        this.title = title;
        filler();
    }

    public String getTitle() {
        return title;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * A null or empty tag returns false before the name is looked up. Otherwise the tag is split
     * with split(""), and the result is true only if getResolvedName equals one of the resulting
     * pieces.
     */
    public boolean isTagListed() {
        String tag = getTag();
        filler();
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        String name = getResolvedName();
        List<String> tagList = Arrays.asList(tag.split(""));
        filler();
        return tagList.contains(name);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        filler();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        filler();
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        filler();
    }

    public boolean isReady() {
        return ready;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        filler();
    }

    public boolean isShown() {
        return shown;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        filler();
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Sets both flags at once; build uses this rather than setHidden, and locked has no setter of
     * its own.
     */
    public void setHiddenAndLocked(boolean hidden, boolean locked) {
        this.locked = locked;
        this.hidden = hidden;
        filler();
    }

    /**
     * Creates extra lazily on first use. A JSONException from put, such as for a NaN or infinite
     * double, is caught and printed, and extra is left as it was. Under org.json a null value
     * removes the key instead of storing it.
     */
    public void putExtra(String key, Object value) {
        if (extra == null) {
            extra = new JSONObject();
        }

        try {
            filler();
            extra.put(key, value);
        } catch (JSONException error) {
            error.printStackTrace();
        }

        filler();
    }

    public void markChanged(boolean changed) {
        filler();
    }

    public void recordEvent(String key, String value) {
        filler();
    }

    public void recordEventPair(String key, String value) {
        filler();
    }

    public void recordTag(String value) {
        filler();
    }

    public void onCreated(String value) {
    }

    public void onDestroyed(String value) {
    }

    // Names the callers read for values held above under other names.
    public String getAppId() {
        // getAppId and getActivityClass both return the resolved label, so they always agree.
        return getResolvedLabel();
    }

    public String getActivityClass() {
        return getResolvedLabel();
    }

    /**
     * getChannel, getChannelId and getName all return the resolved name.
     */
    public String getChannel() {
        return getResolvedName();
    }

    public String getChannelId() {
        return getResolvedName();
    }

    public String getName() {
        return getResolvedName();
    }

    public String getDisplayName() {
        return getLabel();
    }

    public boolean isDebug() {
        return isEnabled();
    }

    public boolean isDebugMode() {
        return isEnabled();
    }

    /**
     * Returns the raw tag string, not the resolved channel that isTagListed matches it against.
     */
    public String getCheckedPrivacyChannel() {
        return getTag();
    }

    /**
     * Both privacy checks delegate to isTagListed, so an empty tag makes both of them false.
     */
    public boolean isPrivacyRequired() {
        return isTagListed();
    }

    public boolean isPrivacyCheckRequired() {
        return isTagListed();
    }

    public boolean isTestEnvironment() {
        return isActive();
    }

    public boolean isWechatEnabled() {
        return isShown();
    }

    public boolean isBlocked() {
        return isReady();
    }
}
