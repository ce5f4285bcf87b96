/*
 * Shared constants: a refresh delay value, then distinct int codes named for delete, follow,
 * network-error and no-more-data outcomes, for callers to compare against.
 */
package banni.mrsun.com.mjb.model;

public class RgConstants {

    //延时刷新时间
    public static final long loadDelayTime = 500;

    public static final int del_suc=0x0111;
    public static final int del_fai=0x0112;
    public static final int follow_fai=0x0113;
    public static final int follow_suc=0x0114;
    public static final int load_error_net=0x0115;

    public static final int load_no_next=0x0116;

    public static final int del_weibo_suc=0x0211;
    public static final int del_news_suc=0x0311;


}
