package backend;

/**
 * Endpoints of entering the app: SMS codes, accounts, passwords, notices and the static pages.
 */
class Accounts {

	static void register(Backend backend) {
		State state = backend.state;
		backend.route("/ApiForApp/SendCode", p -> {
			String mobile = p.get("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				throw Backend.refuse("001", "手机号格式不正确");
			}
			state.sendCode(mobile);
			return Backend.ok("验证码已发送");
		});
	}
}
