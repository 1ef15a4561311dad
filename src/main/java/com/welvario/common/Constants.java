/*
 * Holds the fixed identifiers read by the ad and analytics calls: the Xiaomi app id and key, an ad
 * position id for each placement, and the Umeng app key.
 */
package com.welvario.common;

public final class Constants {
	/**
	 * Every Umeng event name sent by the splash screen starts with this prefix followed by a
	 * suffix such as "_XiaoMi_Splash_Show".
	 */
	public static final String PREFIX = "NewBaby";
    public static final String APP_ID = "YOUR_XIAOMI_APP_ID";
	public static final String APP_XIAO_KEY = "YOUR_XIAOMI_APP_KEY";
    
    public static final String LANDSCAPE_Banner_POS_ID = "";
    
    public static final String LANDSCAPE_Reward_POS_ID = "YOUR_LANDSCAPE_REWARD_POS_ID";
    
    public static final String LANDSCAPE_SPLASH_POS_ID = "YOUR_LANDSCAPE_SPLASH_POS_ID";
    
    
    public static final String NATIVE_BIG_POS_ID = "";



    public static final String NATIVE_SMALL_POS_ID = "";

    
    public static final String POSITION_ID = "YOUR_POSITION_ID";
    
    
    public static final String UMENG_ID = "YOUR_UMENG_APP_KEY";

	public static final String APP_XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    
}
