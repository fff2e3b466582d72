package backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement's state, in memory: what the files in data/ seed (settings and catalogues) and
 * what the app's requests create.
 */
public class State {
	/** The files in data/, merged: settings and the lists the app shows. */
	public final Map<String, Object> data;
	/** The last SMS code sent to each phone number. */
	public final Map<String, String> codes = new HashMap<>();
	/** Accounts by username. */
	public final Map<String, User> users = new LinkedHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int lastId = 1000;

	State(Map<String, Object> data) {
		this.data = data;
	}

	@SuppressWarnings("unchecked")
	static State load() throws IOException {
		Map<String, Object> data = new LinkedHashMap<>();
		File[] files = new File(System.getProperty("backend.data", "stubs/backend/data")).listFiles();
		for (File file : files) {
			data.putAll(new ObjectMapper().readValue(file, Map.class));
		}
		return new State(data);
	}

	/** A new id for anything the replacement creates (accounts, cards, orders, records). */
	public int nextId() {
		return ++lastId;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> settings() {
		return (Map<String, Object>) data.get("settings");
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> list(String name) {
		return (List<Map<String, Object>>) data.get(name);
	}

	/** A new 6-digit code for the number, kept for it and printed, as the SMS gateway would send it. */
	public String sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("backend: SMS to " + mobile + ": 验证码 " + code);
		return code;
	}

	/** Refuses unless code is the one last sent to this number; a code serves once. */
	public void checkCode(String mobile, String code) {
		if (code == null || !code.equals(codes.get(mobile))) {
			throw Backend.refuse("002", "验证码错误");
		}
		codes.remove(mobile);
	}

	public User userByMobile(String mobile) {
		for (User user : users.values()) {
			if (user.mobile.equals(mobile)) {
				return user;
			}
		}
		return null;
	}

	/** The account a request names by "username"; refused when there is none. */
	public User user(Map<String, String> params) {
		User user = users.get(params.get("username"));
		if (user == null) {
			throw Backend.refuse("101", "用户不存在，请重新登录");
		}
		return user;
	}

	/**
	 * A new account with a username of the server's choosing, and the welcome grant the settings
	 * name: points, a coupon and a gold ingot.
	 */
	@SuppressWarnings("unchecked")
	public User register(String mobile, String password, String referrer) {
		User user = new User("u" + nextId(), mobile, password);
		user.referrer = referrer;
		users.put(user.username, user);
		Map<String, Object> welcome = (Map<String, Object>) settings().get("welcome");
		user.points += (Integer) welcome.get("points");
		Map<String, Object> coupon = new LinkedHashMap<>((Map<String, Object>) welcome.get("coupon"));
		coupon.put("Id", nextId());
		coupon.put("expiredate", date((Integer) coupon.remove("days")));
		coupon.put("used", false);
		user.coupons.add(coupon);
		Map<String, Object> ingot = new LinkedHashMap<>((Map<String, Object>) welcome.get("ingot"));
		ingot.put("createtime", now());
		ingot.put("expiredate", date((Integer) ingot.remove("days")));
		user.ingots.add(ingot);
		return user;
	}

	/** Rows index × size up to (index + 1) × size; an index past the end gives none. */
	public static List<Map<String, Object>> page(List<Map<String, Object>> rows, String index, String size) {
		long from, count;
		try {
			from = Long.parseLong(index);
			count = Long.parseLong(size);
		} catch (NumberFormatException e) {
			throw Backend.refuse("003", "分页参数不正确");
		}
		if (from < 0 || count <= 0) {
			throw Backend.refuse("003", "分页参数不正确");
		}
		from = Math.min(rows.size(), from * count);
		return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + count)));
	}

	/** An amount the app sends: a plain decimal, else refused. */
	public static BigDecimal money(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			throw Backend.refuse("003", "金额格式不正确");
		}
	}

	/** Money as the app shows it: two decimals. */
	public static String text(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The date the given number of days from today. */
	public static String date(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}
}
