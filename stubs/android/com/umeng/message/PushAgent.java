package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's PushAgent (the SDK and its push service are not served): it
 * registers nothing, so no device token is ever handed out.
 */
public class PushAgent {

	private static final PushAgent instance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	/**
	 * This never calls the callback, unlike the SDK, which reports success or failure.
	 */
	public void register(IUmengRegisterCallback callback) {
	}

	public void onAppStart() {
	}
}
