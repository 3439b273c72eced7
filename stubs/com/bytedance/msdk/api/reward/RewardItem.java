/* Stand-in for the GroMore mediation SDK's RewardItem (the stand-in's full-screen and interstitial kinds give no reward, so none is made). */
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
