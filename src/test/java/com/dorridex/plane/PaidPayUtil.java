package com.dorridex.plane;

import android.app.Activity;

import com.dorridex.easypay.PayInterface;
import com.dorridex.easypay.PayUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** For tests only: a store that answers every purchase as paid. */
@Implements(PayUtil.class)
public class PaidPayUtil {
	@Implementation
	protected static void pay(Activity activity, String payCode, PayInterface payInterface, Object extra) {
		payInterface.onSuccessed(activity, 0, extra);
	}
}
