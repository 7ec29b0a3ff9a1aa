// Stand-in for the game's server behind ivysdk's cloud: it lives in memory and answers from what it
// was sent, and from the gift codes, mails, notice and sales that a run or a test puts into it.
// Logs its calls under "IvyCloud".
package com.ivysdk;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class IvyCloud implements IMyCloud {
	static final String TAG = "IvyCloud";
	private static final IvyCloud instance = new IvyCloud();
	public final Set<String> giftCodes = new HashSet<String>();
	public final TreeMap<Integer, String> mails = new TreeMap<Integer, String>();
	public final Map<Integer, String> sales = new HashMap<Integer, String>();
	public String notice;
	/** The UUID signed in last; scores and names are submitted for this player. */
	private String player;
	private final Map<String, String> names = new HashMap<String, String>();
	/** Each board's best score and info per UUID. */
	private final Map<String, Map<String, Map<String, Object>>> boards = new HashMap<String, Map<String, Map<String, Object>>>();

	public static IvyCloud Instance() {
		return instance;
	}

	public void signInCloud(String identifier, OnDataLoadedListener l) {
		Log.i(TAG, "signInCloud(" + identifier + ")");
		if (TextUtils.isEmpty(identifier)) {
			l.onFailure("no identifier");
			return;
		}
		player = UUID.nameUUIDFromBytes(identifier.getBytes()).toString();
		l.onSuccess(player);
	}

	public void submitScore(String board, int score, String info, OnSubmitListener l) {
		Log.i(TAG, "submitScore(" + board + ", " + score + ", " + info + ")");
		if (player == null || board == null) {
			l.onResult(SUBMIT_RESULT.FAILED);
			return;
		}
		Map<String, Map<String, Object>> entries = boards.get(board);
		if (entries == null) {
			entries = new HashMap<String, Map<String, Object>>();
			boards.put(board, entries);
		}
		Map<String, Object> best = entries.get(player);
		if (best == null || (Integer) best.get("score") < score) {
			best = new HashMap<String, Object>();
			best.put("uid", player);
			best.put("score", score);
			best.put("info", info);
			entries.put(player, best);
		}
		l.onResult(SUBMIT_RESULT.SUCCESS);
	}

	public void submitName(String name, OnSubmitListener l) {
		Log.i(TAG, "submitName(" + name + ")");
		if (player == null) {
			l.onResult(SUBMIT_RESULT.FAILED);
		} else if (names.containsValue(name) && !name.equals(names.get(player))) {
			l.onResult(SUBMIT_RESULT.DUPLICATE);
		} else {
			names.put(player, name);
			l.onResult(SUBMIT_RESULT.SUCCESS);
		}
	}

	/** Entries of a board by score, best first, each with its place and the player's name. */
	private List<Map<String, Object>> ranked(String board) {
		List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
		if (boards.containsKey(board)) {
			entries.addAll(boards.get(board).values());
		}
		Collections.sort(entries, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return (Integer) b.get("score") - (Integer) a.get("score");
			}
		});
		for (int i = 0; i < entries.size(); i++) {
			Map<String, Object> entry = new HashMap<String, Object>(entries.get(i));
			entry.put("rank", i + 1);
			entry.put("name", names.get(entry.get("uid")));
			entries.set(i, entry);
		}
		return entries;
	}

	/** Places from to to of a board, both counted from 0. */
	public void requestRankList(String board, int from, int to, OnDataLoadedListener l) {
		Log.i(TAG, "requestRankList(" + board + ", " + from + ", " + to + ")");
		if (board == null) {
			l.onFailure("no board");
			return;
		}
		List<Map<String, Object>> entries = ranked(board);
		l.onSuccess(new JSONArray(entries.subList(Math.min(from, entries.size()), Math.min(to + 1, entries.size()))).toString());
	}

	/** The player's best score and place on each board where it has one. */
	public void requestPlayerRank(String uid, OnDataLoadedListener l) {
		Log.i(TAG, "requestPlayerRank(" + uid + ")");
		Map<String, Object> standing = new HashMap<String, Object>();
		for (String board : boards.keySet()) {
			for (Map<String, Object> entry : ranked(board)) {
				if (entry.get("uid").equals(uid)) {
					standing.put(board, entry);
				}
			}
		}
		l.onSuccess(new JSONObject(standing).toString());
	}

	/** A gift code is good once. */
	public void verifyCode(String code, OnVerifiedListener l) {
		Log.i(TAG, "verifyCode(" + code + ")");
		l.onVerified(giftCodes.remove(code));
	}

	public void verifyMail(int id, OnVerifiedListener l) {
		Log.i(TAG, "verifyMail(" + id + ")");
		l.onVerified(mails.remove(id) != null);
	}

	public void requestNotice(OnDataLoadedListener l) {
		Log.i(TAG, "requestNotice");
		if (notice == null) {
			l.onFailure("no notice");
		} else {
			l.onSuccess(notice);
		}
	}

	/** Mails from to to, both ids included. */
	public void requestMail(int from, int to, OnDataLoadedListener l) {
		Log.i(TAG, "requestMail(" + from + ", " + to + ")");
		Map<String, String> found = new TreeMap<String, String>();
		for (Map.Entry<Integer, String> mail : mails.subMap(from, true, to, true).entrySet()) {
			found.put(String.valueOf(mail.getKey()), mail.getValue());
		}
		if (found.isEmpty()) {
			l.onFailure("no mail");
		} else {
			l.onSuccess(new JSONObject(found).toString());
		}
	}

	public void requestSales(int id, LANG_CODE lang, boolean flag, OnDataLoadedListener l) {
		Log.i(TAG, "requestSales(" + id + ", " + lang + ", " + flag + ")");
		if (sales.containsKey(id)) {
			l.onSuccess(sales.get(id));
		} else {
			l.onFailure("no sales for " + id);
		}
	}
}
