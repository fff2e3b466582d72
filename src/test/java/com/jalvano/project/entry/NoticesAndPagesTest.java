/*
 * Tests settings rows that load content from the backend replacement: the message center's notices
 * with their empty, failed and retried states, the help and activities rows, and the about and
 * security pages, whose URLs are fetched directly. notices swaps the replacement's notice data.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NoticesAndPagesTest {

	/** A settings row's screen, once what it loads has arrived. */
	private static Activity row(int id, String shows) {
		Waits.backend();
		Activity screen = Taps.open(Screens.tab(3), id);
		// Waits for the expected text rather than a fixed time, since the content arrives on the
		// looper after a backend answer.
		Waits.until(() -> Screens.texts(screen).contains(shows));
		return screen;
	}

	private static void notices(List<Map<String, Object>> notices) {
		// Locked on the state object, as Login.as does, so the replacement never reads the list
		// mid-change.
		synchronized (Taps.state()) {
			Taps.state().data.put("notices", notices);
		}
	}

	private static String page(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void theMessageCenterShowsTheNoticesWithTitleTimeAndContent() {
		List<Map<String, Object>> notices = Taps.state().list("notices");
		Activity center = row(R.id.ll_item2, (String) notices.get(0).get("title"));
		String texts = Screens.texts(center);
		for (Map<String, Object> notice : notices) {
			// Each title must be followed directly by its createtime in the screen's texts.
			assertTrue(texts.contains(notice.get("title") + "\n" + notice.get("createtime")));
		}
		WebView content = center.findViewById(R.id.webview);
		// The WebView's loaded HTML must hold the first notice's content.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains((String) notices.get(0).get("content")));
	}

	@Test
	public void anEmptyListShowsTheEmptyTextAndAFailedLoadTheRetryPanelWhichReloads() {
		List<Map<String, Object>> notices = Taps.state().list("notices");
		Activity center;
		try {
			notices(new ArrayList<>());
			row(R.id.ll_item2, "暂无数据");
			notices(null); // the replacement fails
			center = row(R.id.ll_item2, "数据加载失败，点击重试");
		} finally {
			// The default list is put back even if a wait fails, so later tests still see it.
			notices(notices);
		}
		center.findViewById(R.id.rl_disconnect).performClick();
		// The retry tap reloads the restored list; one of its titles must appear and the retry
		// panel must hide.
		Waits.until(() -> Screens.texts(center).contains("新手专享标上线"));
		assertEquals(View.GONE, center.findViewById(R.id.rl_disconnect).getVisibility());
	}

	@Test
	public void helpActivitiesAndTheAboutAndSecurityPagesShowTheirContent() throws Exception {
		row(R.id.ll_item3, "示例理财技术安全吗?");
		row(R.id.ll_item1, "暂无内容");
		Activity about = row(R.id.ll_item9, "当前版本");
		String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(page(url).contains("<h1>关于我们</h1>"));
		Screens.tab(0).findViewById(R.id.rl_item2).performClick();
		assertTrue(page(Screens.started().getStringExtra("url")).contains("<h1>安全保障</h1>"));
	}
}
