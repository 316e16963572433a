/*
 * Keeps device and app details in public static fields shared by all code in the process. getBase
 * joins them, together with a fresh Util.getMSADeviceParams() value, into one ampersand-separated
 * parameter string. Each call reads the current static values, so fields assigned later show up in
 * later calls.
 */
package com.solsavio.sdk.bean;

import com.solsavio.sdk.utils.Util;

public class PhoneModel
{
    //屏幕分辨率
    public static String screen_resolution;
    //CPU的核心数
    public static String cpu_count;
    //CPU频率上限
    public static String cpu_max_frequency;
    //CPU型号
    public static String processor_model;
    //内存
    public static String memory;
    //剩余内存
    public static String remain_memory;
    //设备品牌
    public static String device_brand;
    //设备型号
    public static String device_model;
    //设备id
    public static String device_id;
    //磁盘大小
    public static String disk_size;
    //剩余磁盘大小
    public static String remain_disk_size;
    //操作系统
    public static String system;
    //基带信息
    public static String baseband;
    //网络连接方式
    public static String network;
    //是否root
    public static boolean isRoot;
    //app版本号
    public static String app_version;
    //基本信息
    public static String base;

    /**
     * Some keys differ from the field names: system becomes system_version, processor_model
     * becomes cpu_name and screen_resolution becomes resolution. An unset field appears as text,
     * for example "&memory=null". The string starts with "&" and ends with "&platform=GR".
     */
    public static String getBase()
    {
        return "&baseband=" + baseband + "&device_id=" + device_id + "&device_model=" + device_model + "&device_brand=" + device_brand + "&system_version=" + system + "&oaid="
                + Util.getMSADeviceParams() + "&memory=" + memory + "&cpu_count=" + cpu_count + "&remain_memory=" + remain_memory + "&cpu_name=" + processor_model + "&cpu_max_frequency="
                + cpu_max_frequency + "&disk_size=" + disk_size + "&remain_disk_size=" + remain_disk_size + "&resolution=" + screen_resolution + "&network=" + network + "&app_version=" + app_version + "&platform=GR";
    }
}
