/* STAND-IN [S]: the share SDK's switches, plain static flags. */
package com.umeng.socialize;

public class Config {
    public static boolean isUmengSina;
    public static boolean DEBUG;
}
