/* Stand-in for the GroMore mediation SDK's RewardItem (the full-video stand-in gives one when its video plays through). */
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
