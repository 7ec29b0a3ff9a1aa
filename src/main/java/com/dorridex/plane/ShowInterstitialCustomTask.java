/*
 * Shows an interstitial in the custom game position through the Facade; showCustomAds posts it.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;
import com.ivysdk.ad.IAd;

final class ShowInterstitialCustomTask implements Runnable {
	
	ShowInterstitialCustomTask() {}

	@Override
	public void run() {
		Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL, IAd.AD_POS.GAME_CUSTOM);
	}
}
