/*
 * Drives MainActivity's cloud calls (scores, rankings, names, gift codes, pages, notice, mails,
 * sales) against the in-memory IvyCloud. It checks what the game side receives by reading the
 * lines logged under "libplane" through Logged.messages, which first idles the main looper so that
 * queued callbacks have run. Before a sign-in, playAs writes the install identifier to the
 * "ivysdk" preferences, and IvyCloud turns it into the player UUID with UUID.nameUUIDFromBytes,
 * which uuidOf repeats to predict it. Gift codes, mails, notice and sales are put into the single
 * IvyCloud instance before the call that reads them.
 */
package com.dorridex.plane;

import static com.dorridex.plane.Logged.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ivysdk.IvyCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {
	private MainActivity activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, giving a live activity whose preferences playAs
		// writes.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Makes the next sign-in use this install identifier. */
	private void playAs(String identifier) {
		// commit() writes at once, so the value is in place before the next sign-in reads it;
		// Facade.getUniqueIdentifier reads this same key and makes a random id only when the key
		// is missing.
		activity.getSharedPreferences("ivysdk", Activity.MODE_PRIVATE).edit().putString("identifier", identifier).commit();
	}

	private static String uuidOf(String identifier) {
		// Same derivation as IvyCloud.signInCloud, so one identifier always gives the UUID string
		// the cloud reports.
		return UUID.nameUUIDFromBytes(identifier.getBytes()).toString();
	}

	@Test
	public void submittedScoresComeBackRanked() {
		playAs("pilot");
		MainActivity.submitScore("", "blue", 500, 2);
		playAs("rival");
		MainActivity.submitAttack("", "red", 900, 2);
		MainActivity.getRankingList(uuidOf("rival"), 2, 0, 9);
		List<String> calls = messages("libplane");
		assertEquals("onSubmitScoreCallback[true]", calls.get(2));
		String rank = calls.get(3);
		// The test expects the fourth logged line to be the ranking answer.
		assertTrue(rank, rank.startsWith("onGetRankCallback[true, [") && rank.endsWith("], 2, 0]"));
		// IvyCloud.ranked sorts best first and numbers places from 1, so 900 comes before 500, and
		// 500 carries "rank":2.
		assertTrue(rank, rank.indexOf("\"score\":900") < rank.indexOf("\"score\":500") && rank.contains("\"rank\":2"));
	}

	@Test
	public void emptyUidSignsInAndStoresTheUuidBeforeTheRequest() {
		playAs("ace");
		MainActivity.submitScore("", "gold", 300, 3);
		MainActivity.getPreRankingList("");
		List<String> calls = messages("libplane");
		// The UUID is stored before the score's answer, and the empty uid of getPreRankingList
		// leads to a second sign-in that logs the same UUID again, because the identifier has not
		// changed.
		assertEquals(Arrays.asList("localSetUUID[" + uuidOf("ace") + "]", "onSubmitScoreCallback[true]", "localSetUUID[" + uuidOf("ace") + "]"), calls.subList(0, 3));
		// requestPlayerRank answers a JSON object keyed by board; the pattern expects a "tianti"
		// entry carrying the score 300.
		assertTrue(calls.get(3), calls.get(3).matches("onGetPreRankCallback\\[true, \\{\"tianti\":\\{.*\"score\":300.*\\}\\}\\]"));
	}

	@Test
	public void signInFailureReachesTheFailureCallbacksOnTheGlThread() {
		// An empty identifier is not null, so the Facade keeps it instead of making a random one,
		// and IvyCloud.signInCloud fails on it.
		playAs("");
		MainActivity.submitScore("", "blue", 100, 0);
		MainActivity.getPreRankingList("");
		// Nothing is logged under "libplane" before the looper runs, so the failure answers are
		// posted rather than run inline; messages idles the looper and they appear.
		assertTrue(ShadowLog.getLogsForTag("libplane").isEmpty());
		assertEquals(Arrays.asList("onSubmitScoreCallback[false]", "onGetPreRankCallback[false, ]"), messages("libplane"));
	}

	@Test
	public void takenNameAnswersMinusOneAndFreeNameOne() throws Exception {
		// verifyNameCore is private, so it is reached by reflection, and invoke gets null as its
		// target because the method is static.
		Method verifyName = MainActivity.class.getDeclaredMethod("verifyNameCore", String.class);
		verifyName.setAccessible(true);
		playAs("first");
		MainActivity.signIn();
		verifyName.invoke(null, "Ace");
		playAs("second");
		MainActivity.signIn();
		// IvyCloud matches names exactly, so the expected -1 (DUPLICATE) needs " Ace " to reach
		// submitName as "Ace", the name the first player holds.
		verifyName.invoke(null, " Ace ");
		verifyName.invoke(null, "Bee");
		assertEquals(Arrays.asList("localSetUUID[" + uuidOf("first") + "]", "localSetUUID[" + uuidOf("second") + "]",
				"onSubmitNameCallback[1]", "onSubmitNameCallback[-1]", "onSubmitNameCallback[1]"), messages("libplane"));
	}

	@Test
	public void giftCodeIsGoodOnce() {
		// giftCodes.remove is true only while the code is still in the set, so the same code
		// answers true and then false, whatever the uid.
		IvyCloud.Instance().giftCodes.add("GIFT");
		MainActivity.verifyCode("", "GIFT");
		MainActivity.verifyCode("u1", "GIFT");
		List<String> calls = messages("libplane");
		// The first logged line is left out; the two code answers follow it.
		assertEquals(Arrays.asList("onVerifyCodeCallback[true]", "onVerifyCodeCallback[false]"), calls.subList(1, 3));
	}

	@Test
	public void pagesOpenInTheBrowser() {
		MainActivity.showFeedBackPage("u42");
		// The page arrives as an ACTION_VIEW intent that the shadow activity records; the test
		// expects the uid as its "uid" query parameter.
		Intent feedback = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, feedback.getAction());
		assertEquals("u42", feedback.getData().getQueryParameter("uid"));
		MainActivity.showActivityPage("");
		Uri page = Shadows.shadowOf(activity).getNextStartedActivity().getData();
		// An empty uid still opens the activity page; only its host is checked.
		assertEquals("mp.weixin.qq.com", page.getHost());
	}

	@Test
	public void blankNoticeReportsFailure() {
		// requestNotice fails only on null, so a blank notice still succeeds there; the false
		// answer carrying the blank text is decided on the game side.
		IvyCloud.Instance().notice = "  ";
		MainActivity.checkNewNotice();
		IvyCloud.Instance().notice = "News";
		MainActivity.checkNewNotice();
		assertEquals(Arrays.asList("onCheckNotiveCallback[false,   ]", "onCheckNotiveCallback[true, News]"), messages("libplane"));
	}

	@Test
	public void mailsAreDelivered() {
		// requestMail answers a JSON object keyed by the mail id as text, so id 2 gives {"2":"50
		// diamonds"}.
		IvyCloud.Instance().mails.put(2, "50 diamonds");
		MainActivity.getHLMail();
		assertEquals(Arrays.asList("onGetSalesMailCallBcak[true, {\"2\":\"50 diamonds\"}]"), messages("libplane"));
	}

	@Test
	public void salesAreReportedAndTheirIdKept() {
		IvyCloud.Instance().sales.put(3, "{\"off\":30}");
		MainActivity.getHLSales(3);
		assertEquals(Arrays.asList("onGetSalesCallback[3, true, {\"off\":30}]"), messages("libplane"));
		// The sales id and the returned text stay in MainActivity's static fields; the sales
		// payment report in MainActivityTest reads them.
		assertEquals(3, MainActivity.salesId);
		assertEquals("{\"off\":30}", MainActivity.rebateStr);
	}
}
