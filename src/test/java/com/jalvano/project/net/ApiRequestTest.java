/*
 * Sends ApiRequest calls to the in-process backend and checks which callback gets what. A POST
 * hands back the server's raw text over both http and https. An unknown path or a URL without a
 * scheme reaches onFailure with a fixed message. sendJsonRequest passes on either the data or the
 * whole body, depending on its last argument. The callback writes into two fields; a test resets
 * the one it polls to null before each new request, then waits on it with Waits.until.
 */
package com.jalvano.project.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.CacheDispatcher;
import com.jalvano.project.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
	private String success;
	private String failure;

	/**
	 * One callback serves every request of a test; success and failure each hold the latest answer
	 * of their kind.
	 */
	private final ResponseCallback callback = new ResponseCallback() {
		public void onSuccess(String result) {
			success = result;
		}

		public void onFailure(VolleyTaskError error) {
			failure = error.getMessage();
		}
	};

	@Before
	public void startBackend() {
		// Touching the backend starts it before any request is sent.
		Waits.backend();
	}

	private HashMap<String, String> mobile(String mobile) {
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", mobile);
		return params;
	}

	@Test
	public void aPostHandsBackTheServersAnswerOverHttpAndHttps() {
		new ApiRequest("http://www.p2p-finance.example/ApiForApp/SendCode").postParams(mobile("13800000001"), callback);
		Waits.until(() -> success != null);
		assertTrue(success, success.contains("\"resultcode\":\"000\""));

		success = null;
		new ApiRequest("https://www.finance.example/ApiForApp/SendCode").postParams(mobile("12"), callback);
		Waits.until(() -> success != null);
		assertTrue(success, success.contains("手机号格式不正确"));
	}

	@Test
	public void failuresReachOnFailureWithTheirMessages() {
		new ApiRequest("https://www.finance.example/ApiForApp/NoSuchThing").postParams(mobile("13800000001"), callback);
		Waits.until(() -> failure != null);
		assertEquals("请求失败", failure);

		failure = null;
		// A URL without a scheme is refused at once, so the assertion needs no wait.
		new ApiRequest("www.finance.example/ApiForApp/SendCode").postParams(mobile("13800000001"), callback);
		assertEquals("请求地址有误", failure);
	}

	@Test
	public void aJsonGetPassesDataOrTheWholeText() {
		new ApiRequest("https://www.lender.example/ApiForApp/AppSupportBank").sendJsonRequest(callback, null, false);
		Waits.until(() -> success != null);
		assertTrue(success, success.startsWith("[") && success.contains("bankname"));

		success = null;
		ApiRequest request = new ApiRequest("https://www.finance.example/ApiForApp/SendCode?mobile=13800000002");
		// With true the whole JSON object reaches onSuccess; the same request sent with false ends
		// in onFailure with a generic data-error message.
		request.sendJsonRequest(callback, null, true);
		Waits.until(() -> success != null);
		assertTrue(success, success.startsWith("{") && success.contains("验证码已发送"));

		request.sendJsonRequest(callback, null, false);
		Waits.until(() -> failure != null);
		assertEquals("数据异常，请稍后再试", failure);
	}

	@Test
	public void everyRequestGoesThroughOneQueue() {
		new ApiRequest("https://www.finance.example/ApiForApp/SendCode").postParams(mobile("12"), callback);
		Waits.until(() -> success != null);
		success = null;
		new ApiRequest("https://www.lender.example/ApiForApp/AppSupportBank").sendJsonRequest(callback, null, false);
		Waits.until(() -> success != null);
		// Two requests to different hosts leave exactly one Volley cache dispatcher thread, which
		// shows that both went through one shared queue.
		assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count());
	}
}
