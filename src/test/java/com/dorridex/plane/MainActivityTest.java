/*
 * Checks MainActivity's bridges to the billing, ad, analytics, social, toast and dialog helpers by
 * reading the lines they log under their own tags through Logged.messages, which first idles the
 * main looper. Each test builds a fresh activity with setup(). The plain PayUtil answers every
 * purchase as failed; paidPurchaseReportsTrue swaps in PaidPayUtil with @Config so that pay
 * answers success instead.
 */
package com.dorridex.plane;

import static com.dorridex.plane.Logged.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ivysdk.Facade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void lifecycleReachesPayUtilAndPassesUnhandledResultsOn() {
		MainActivity activity = controller.get();
		// During setup the activity stores itself in the static MainActivity.instance.
		assertSame(activity, MainActivity.instance);
		// PayUtil returns false for request code 7, and the test expects the result passed on and
		// logged under "Cocos2dx" with a null intent.
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		// PayUtil.destroy must get the same activity that init got.
		assertEquals(Arrays.asList("init(" + activity + ")", "onActivityResult(7, -1)", "destroy(" + activity + ")"), messages("PayUtil"));
		assertTrue(messages("Cocos2dx").contains("onActivityResult(7, -1, null)"));
	}

	@Test
	public void adsShowTheirModeAndPosition() {
		MainActivity.showBannerAds();
		MainActivity.showStartAds();
		MainActivity.showCustomAds();
		MainActivity.showBigAds();
		MainActivity.showAds(true);
		MainActivity.closeBannerAds();
		// subList(1, 7) skips the Facade line logged during setup; showAds(true) is expected to
		// give the same interstitial at GAME_PASSLEVEL as showBigAds.
		assertEquals(Arrays.asList("showAd(BANNER, MIDDLE_BOTTOM)", "showAd(INTERSTITIAL, GAME_START)",
				"showAd(INTERSTITIAL, GAME_CUSTOM)", "showAd(INTERSTITIAL, GAME_PASSLEVEL)",
				"showAd(INTERSTITIAL, GAME_PASSLEVEL)", "closeBanner"), messages("Facade").subList(1, 7));
	}

	@Test
	public void levelEventsAreNamedByTypeAndLevel() {
		MainActivity.startLevel(1, 7);
		MainActivity.finishLevel(0, 3);
		MainActivity.failLevel(5, 3);
		MainActivity.bonusDiamond(20, 5);
		MainActivity.onEvent("shop");
		// The level name is a prefix chosen by the first argument plus the level number: 1 gives
		// "Boss7", 0 gives "level3", and 5 has no prefix, so it comes out as "null3".
		assertEquals(Arrays.asList("startLevel(Boss7)", "finishLevel(level3)", "failLevel(null3)", "bonus(20, 5)", "onEvent(shop)"),
				messages("TalkingData"));
	}

	@Test
	public void facebookAnswersReachTheGame() {
		MainActivity.FBLogin();
		MainActivity.FBInvite();
		MainActivity.FBShare();
		// The helper answers every request with an error, which reaches the game as false plus the
		// message.
		assertEquals(Arrays.asList("FBLoginCallBack[false, Facebook is not available]", "FBInviteCallBack[false, Facebook is not available]",
				"FBShareCallBack[false, Facebook is not available]"), messages("libplane"));
	}

	@Test
	public void backQuitsThroughTheFacade() {
		// Back goes to Facade.onQuit, which finishes the activity.
		controller.get().onBackPressed();
		assertTrue(messages("Facade").contains("onQuit"));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void pauseMoreGamesAndToastReachTheFacade() {
		MainActivity.pauseGame();
		MainActivity.moreGame();
		MainActivity.showToast("Saved");
		// The toast goes through CommonUtil to a real Toast on the Facade's activity, which
		// ShadowToast records.
		assertEquals(Arrays.asList("pause", "moreGame"), messages("Facade").subList(1, 3));
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void enteredTextGoesBackTrimmedWithItsType() {
		MainActivity.showEditTextBox("Name", 2);
		// The text is trimmed and returned with the type given to showEditTextBox, so "  Ace "
		// with type 2 becomes "transInprtStr[Ace, 2]".
		MainActivity.inputCallBack("  Ace ");
		assertEquals(Arrays.asList("transInprtStr[Ace, 2]"), messages("libplane"));
	}

	@Test
	public void unpaidPurchasesReportTheirPricePointAndASalesPushOnlyOnce() {
		// PayUtil answers every purchase as unpaid, so each purchase reports false with its first
		// argument.
		MainActivity.sendSms(4, 600, false);
		MainActivity.rebateStr = "rebate";
		MainActivity.salesId = 9;
		// The push goes through the listener handed to Facade.onCreate and is logged as
		// onGetSalesByUserDefine.
		Facade.Instance().pushSales("sale");
		// The next purchase after the push reports onGetSalesPaymentResult with salesId 9 and
		// rebateStr, ahead of its own answer; purchase 6 does not, so the sales report goes out
		// once.
		MainActivity.sendSms(5, 800, false);
		MainActivity.sendSms(6, 100, false);
		assertEquals(Arrays.asList("nativePayCallback[false, 4]", "onGetSalesByUserDefine[sale]",
				"onGetSalesPaymentResult[9, false, rebate]", "nativePayCallback[false, 5]", "nativePayCallback[false, 6]"),
				messages("libplane"));
	}

	@Test
	@Config(shadows = PaidPayUtil.class)
	public void paidPurchaseReportsTrue() {
		// PaidPayUtil replaces PayUtil.pay and calls onSuccessed, so purchase 2 reports true.
		MainActivity.sendSms(2, 600, false);
		assertEquals(Arrays.asList("nativePayCallback[true, 2]"), messages("libplane"));
	}

	@Test
	public void successWithAnUnknownCodeThrowsBeforeReporting() {
		try {
			// Code 16 is expected to throw ArrayIndexOutOfBoundsException with nothing logged,
			// while 15 reports success.
			controller.get().onSuccess(16);
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		controller.get().onSuccess(15);
		assertEquals(Arrays.asList("nativePayCallback[true, 15]"), messages("libplane"));
	}

	@Test
	public void alertDialogButtonsAnswerTrueAndFalse() {
		MainActivity.showAlertDialog("Quit", "Sure?");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MainActivity.showAlertDialog("Quit", "Sure?");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(Arrays.asList("nativeAlertDialogCallback[true]", "nativeAlertDialogCallback[false]"), messages("libplane"));
	}
}
