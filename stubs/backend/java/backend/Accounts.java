package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of entering the app: SMS codes, accounts, passwords, notices and the static pages.
 */
class Accounts {

	static void register(Backend backend) {
		State state = backend.state;
		backend.route("/ApiForApp/SendCode", p -> {
			state.sendCode(mobile(p));
			return Backend.ok("验证码已发送");
		});
		backend.route("/ApiForApp/AppPhoneExist", p -> Backend.ok("", "exist", state.userByMobile(mobile(p)) == null ? 0 : 1));
		backend.route("/ApiForApp/AppRegister", p -> {
			String mobile = mobile(p);
			if (state.userByMobile(mobile) != null) {
				throw Backend.refuse("004", "该手机号已注册，请直接登录");
			}
			String password = password(p, "password", "repassword");
			state.checkCode(mobile, p.get("smscode"));
			state.register(mobile, password, p.getOrDefault("recommend", ""));
			return Backend.ok("注册成功，请登录");
		});
		backend.route("/ApiForApp/AppLogin", p -> {
			User user = registered(state, p);
			if (!user.password.equals(p.get("password"))) {
				throw Backend.refuse("006", "密码错误");
			}
			return Backend.ok("登录成功", "username", user.username);
		});
		backend.route("/ApiForApp/AppFindLoginPwd", p -> {
			User user = registered(state, p);
			String password = password(p, "newpassword", "newpassword2");
			state.checkCode(user.mobile, p.get("smscode"));
			user.password = password;
			return Backend.ok("密码已重置，请登录");
		});
		backend.route("/ApiForApp/AppChangePwd", p -> {
			User user = state.user(p);
			if (!user.password.equals(p.get("oldpassword"))) {
				throw Backend.refuse("007", "当前密码错误");
			}
			user.password = password(p, "newpassword", "newpassword2");
			return Backend.ok("密码修改成功，请重新登录");
		});
		backend.route("/ApiForApp/AppSetPayPwd", p -> {
			User user = state.user(p);
			if (user.payPassword != null) {
				throw Backend.refuse("008", "交易密码已设置");
			}
			user.payPassword = payPassword(p);
			return Backend.ok("交易密码设置成功");
		});
		backend.route("/ApiForApp/AppResetPayPwd", p -> {
			User user = state.user(p);
			if (user.idcard == null) {
				throw Backend.refuse("009", "请先完成实名认证");
			}
			if (!user.idcard.equalsIgnoreCase(p.getOrDefault("idcard", "").trim())) {
				throw Backend.refuse("010", "身份证号与实名认证的不一致");
			}
			String password = payPassword(p);
			state.checkCode(user.mobile, p.get("smscode"));
			user.payPassword = password;
			return Backend.ok("交易密码已重置");
		});
		backend.route("/ApiForApp/AppNotice", p -> {
			List<Map<String, Object>> notices = state.list("notices");
			int size = notices.size();
			try {
				size = Math.min(size, Integer.parseInt(p.get("pagesize")));
			} catch (NumberFormatException e) {
				// no page size: every notice
			}
			return Backend.ok("", "data", new ArrayList<>(notices.subList(0, Math.max(size, 0))));
		});
		backend.route("/Wechat/Aboutus", p -> page(state, "aboutus"));
		backend.route("/Wechat/Security", p -> page(state, "security"));
	}

	private static String mobile(Map<String, String> p) {
		String mobile = p.get("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			throw Backend.refuse("001", "手机号格式不正确");
		}
		return mobile;
	}

	private static User registered(State state, Map<String, String> p) {
		User user = state.userByMobile(mobile(p));
		if (user == null) {
			throw Backend.refuse("005", "该手机号未注册");
		}
		return user;
	}

	/** A login password typed twice: 6 to 12 characters, both the same. */
	private static String password(Map<String, String> p, String name, String again) {
		String password = p.getOrDefault(name, "");
		if (password.length() < 6 || password.length() > 12) {
			throw Backend.refuse("003", "密码长度应为6到12位");
		}
		if (!password.equals(p.get(again))) {
			throw Backend.refuse("003", "两次输入的密码不一致");
		}
		return password;
	}

	/** A trade password typed twice: 6 digits, both the same. */
	private static String payPassword(Map<String, String> p) {
		String password = p.getOrDefault("newpassword", "");
		if (!password.matches("\\d{6}")) {
			throw Backend.refuse("003", "支付密码为6位数字");
		}
		if (!password.equals(p.get("newpassword2"))) {
			throw Backend.refuse("003", "两次输入的支付密码不一致");
		}
		return password;
	}

	@SuppressWarnings("unchecked")
	private static String page(State state, String name) {
		Map<String, String> page = ((Map<String, Map<String, String>>) state.data.get("pages")).get(name);
		return Backend.page(page.get("title"), page.get("body"));
	}
}
