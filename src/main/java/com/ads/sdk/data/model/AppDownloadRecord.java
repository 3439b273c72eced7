/*
 * Plain data holder for one app download: name, package, file address, member and app ids,
 * channel, click and download times, install state.
 */
package com.ads.sdk.data.model;

/**
 * 应用下载记录
 */
public class AppDownloadRecord {

    public int Id;
    
    public String Name;
    
    public String Package;
    
    public String File_Address;
    
    public String MemberId;
    
    public String AppId;
    
    public String Channel;
    
    public String Date;

    /** 点击时间 */
    public String ClickTime;
    
    public String DownloadTime;
    
    public boolean IsInstalled;

    public String InstalledTime;
}
