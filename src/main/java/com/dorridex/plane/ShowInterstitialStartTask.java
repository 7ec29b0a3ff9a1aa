/*
 * Shows an interstitial in the game-start position through the Facade; showStartAds posts it.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;
import com.ivysdk.ad.IAd;

final class ShowInterstitialStartTask implements Runnable {
	
	ShowInterstitialStartTask() {}
	
	@Override
	public void run() {
		Facade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL, IAd.AD_POS.GAME_START);
	}
}
