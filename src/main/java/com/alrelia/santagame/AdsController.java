/*
 * Platform hooks the game calls to show or hide ads and to check for Wi-Fi.
 */
package com.alrelia.santagame;

public interface AdsController {
	public void showBannerAd();
	public void hideBannerAd();
	public  boolean isWifiConnected();
	public void showInterstitialAd(Runnable then);
}
