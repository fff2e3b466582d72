package backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The replacement's state, in memory: what data.json seeds (its settings and catalogues) and what
 * the app's requests create.
 */
public class State {
	/** data.json, as read: settings and the lists the app shows. */
	public final Map<String, Object> data;
	/** The last SMS code sent to each phone number. */
	public final Map<String, String> codes = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	@SuppressWarnings("unchecked")
	State(Map<String, Object> data) {
		this.data = data;
	}

	static State load() throws IOException {
		File file = new File(System.getProperty("backend.data", "stubs/backend/data.json"));
		@SuppressWarnings("unchecked")
		Map<String, Object> data = new ObjectMapper().readValue(file, Map.class);
		return new State(data);
	}

	/** A new 6-digit code for the number, kept for it and printed, as the SMS gateway would send it. */
	public String sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("backend: SMS to " + mobile + ": 验证码 " + code);
		return code;
	}

	/** Refuses unless code is the one last sent to this number. */
	public void checkCode(String mobile, String code) {
		if (code == null || !code.equals(codes.get(mobile))) {
			throw Backend.refuse("002", "验证码错误");
		}
	}
}
