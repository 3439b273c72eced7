/*
 * Pairs a wake delay in seconds with its download records.
 */
package com.ads.sdk.data.model;

import java.util.List;

public class WakeSchedule {
    public int awakenSeconds; //唤醒时间
    public List<AppDownloadRecord> list; //应用集合
}
