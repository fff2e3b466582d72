package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the account, identity and bank card, recharge, withdraw and records.
 */
class Money {

	private static final BigDecimal MIN_RECHARGE = new BigDecimal("50");

	/** A recharge order: made by AppCreateRechargeOrder, paid by AppRecharge. */
	private static class Order {
		User user;
		BigDecimal amount;
		boolean paid;
	}

	@SuppressWarnings("unchecked")
	static void register(Backend backend) {
		State state = backend.state;
		Map<String, Object> data = (Map<String, Object>) state.data.get("money");
		List<Map<String, Object>> banks = (List<Map<String, Object>>) data.get("banks");
		List<Map<String, Object>> provinces = (List<Map<String, Object>>) data.get("provinces");
		List<Map<String, Object>> branches = (List<Map<String, Object>>) data.get("branches");
		Map<String, Order> orders = new HashMap<>();

		backend.route("/ApiForApp/AppMyAccount", p -> {
			User user = state.user(p);
			return Backend.ok("查询成功", "username", user.username, "mobile", user.mobile,
					"realname", text(user.realname), "idcard", text(user.idcard),
					"bankcard", user.card == null ? "" : user.card.get("bankid"),
					"usableamt", State.text(user.usable), "totalamt", State.text(user.total()),
					"yesterdayinterest", State.text(user.yesterdayInterest), "totalinterest", State.text(user.totalInterest),
					"idcardchecked", user.realname == null ? 0 : 1, "bankchecked", user.card == null ? 0 : 1,
					"paypwdset", user.payPassword == null ? 0 : 1);
		});
		backend.route("/ApiForApp/AppMyProperty", p -> {
			User user = state.user(p);
			return Backend.ok("查询成功", "totalamt", State.text(user.total()), "yetmoney", State.text(user.pending),
					"usableamt", State.text(user.usable), "frozenamt", State.text(user.frozen));
		});

		backend.route("/ApiForApp/AppGetBankList", p -> Backend.ok("查询成功", "data", banks));
		backend.route("/ApiForApp/AppGetProvinceList", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> province : provinces) {
				list.add(Map.of("provincecode", province.get("provincecode"), "provincename", province.get("provincename")));
			}
			return Backend.ok("查询成功", "data", list);
		});
		backend.route("/ApiForApp/AppGetCityList", p -> {
			Map<String, Object> province = find(provinces, "provincecode", p.get("provincecode"));
			if (province == null) {
				throw Backend.refuse("201", "请选择省份");
			}
			return Backend.ok("查询成功", "data", province.get("cities"));
		});
		backend.route("/Bank/GetUnionBankNum", p -> {
			Map<String, Object> province = find(provinces, "provincename", p.get("province"));
			Map<String, Object> city = province == null ? null
					: find((List<Map<String, Object>>) province.get("cities"), "cityname", p.get("city"));
			String key = text(p.get("key")).trim();
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> branch : branches) {
				if (city != null && branch.get("bankcode").equals(p.get("bankCode")) && branch.get("citycode").equals(city.get("citycode"))
						&& ((String) branch.get("branceName")).contains(key)) {
					list.add(Map.of("branceName", branch.get("branceName"), "unionBankNum", branch.get("unionBankNum")));
				}
			}
			return Backend.ok("查询成功", "success", true, "data", Map.of("list", list, "total", list.size()));
		});

		backend.route("/ApiForApp/AppIdentity", p -> {
			User user = state.user(p);
			String realname = text(p.get("realname")).trim();
			String idcard = text(p.get("idcard")).trim().toUpperCase();
			if (user.realname != null) {
				throw Backend.refuse("202", "您已完成实名认证");
			} else if (realname.isEmpty()) {
				throw Backend.refuse("203", "请输入您的真实姓名");
			} else if (!idcard.matches("\\d{17}[\\dX]")) {
				throw Backend.refuse("204", "身份证号码格式不正确");
			}
			user.realname = realname;
			user.idcard = idcard;
			return Backend.ok("实名认证成功");
		});
		backend.route("/ApiForApp/AppBindCard", p -> {
			User user = state.user(p);
			Map<String, Object> bank = find(banks, "bankcode", p.get("bankcode"));
			Map<String, Object> province = find(provinces, "provincecode", p.get("provicecode"));
			Map<String, Object> city = province == null ? null
					: find((List<Map<String, Object>>) province.get("cities"), "citycode", p.get("citycode"));
			String union = text(p.get("unionBankNum"));
			Map<String, Object> branch = find(branches, "unionBankNum", union);
			if (user.realname == null) {
				throw Backend.refuse("205", "请先完成实名认证");
			} else if (user.card != null) {
				throw Backend.refuse("206", "您已绑定银行卡");
			} else if (bank == null) {
				throw Backend.refuse("207", "请选择银行");
			} else if (!text(p.get("bankid")).matches("\\d{16,19}")) {
				throw Backend.refuse("208", "银行卡号格式不正确");
			} else if (province == null) {
				throw Backend.refuse("201", "请选择省份");
			} else if (city == null) {
				throw Backend.refuse("209", "请选择城市");
			} else if (!union.isEmpty() && (branch == null || !branch.get("bankcode").equals(bank.get("bankcode"))
					|| !branch.get("citycode").equals(city.get("citycode")))) {
				throw Backend.refuse("210", "开户支行与银行或城市不符");
			}
			Map<String, Object> card = new LinkedHashMap<>();
			card.put("bankcode", bank.get("bankcode"));
			card.put("bankname", bank.get("bankname"));
			card.put("bankid", p.get("bankid"));
			card.put("bindcardid", String.valueOf(state.nextId()));
			card.put("provincecode", province.get("provincecode"));
			card.put("citycode", city.get("citycode"));
			card.put("branchname", text(p.get("branchname")));
			card.put("unionBankNum", union);
			user.card = card;
			return Backend.ok("银行卡绑定成功");
		});

		backend.route("/ApiForApp/AppGetRechargeInfo", p -> {
			User user = state.user(p);
			Map<String, Object> card = card(user);
			return Backend.ok("查询成功", "username", user.username, "realname", user.realname, "idcard", user.idcard,
					"bankcode", card.get("bankcode"), "bankname", card.get("bankname"), "bankid", card.get("bankid"),
					"bindcardid", card.get("bindcardid"));
		});
		backend.route("/ApiForApp/AppCreateRechargeOrder", p -> {
			User user = state.user(p);
			card(user);
			BigDecimal amount = State.money(text(p.get("amount")));
			if (amount.scale() > 2) {
				throw Backend.refuse("003", "金额格式不正确");
			} else if (amount.compareTo(MIN_RECHARGE) < 0) {
				throw Backend.refuse("211", "充值金额不小于50元");
			}
			Order order = new Order();
			order.user = user;
			order.amount = amount;
			String id = "R" + state.nextId();
			orders.put(id, order);
			return Backend.ok("订单已创建", "orderid", id);
		});
		backend.route("/ApiForApp/AppSendRechargeCode", p -> {
			Order order = order(orders, p);
			if (!order.user.username.equals(p.get("username"))) {
				throw Backend.refuse("212", "充值订单不存在");
			}
			state.sendCode(order.user.mobile);
			return Backend.ok("验证码已发送");
		});
		backend.route("/ApiForApp/AppRecharge", p -> {
			Order order = order(orders, p);
			User user = order.user;
			state.checkCode(user.mobile, p.get("smscode"));
			order.paid = true;
			user.usable = user.usable.add(order.amount);
			user.recharges.add(0, user.trade("充值", order.amount, "成功", State.now()));
			return Backend.ok("充值成功");
		});

		backend.route("/ApiForApp/AppGetWithdrawInfo", p -> {
			User user = state.user(p);
			Map<String, Object> card = card(user);
			return Backend.ok("查询成功", "bankname", card.get("bankname"), "bankid", card.get("bankid"),
					"usableamt", State.text(user.usable));
		});
		backend.route("/ApiForApp/AppWithdraw", p -> {
			User user = state.user(p);
			Map<String, Object> card = card(user);
			BigDecimal amount = State.money(text(p.get("amount")));
			if (!card.get("bankid").equals(p.get("bankid"))) {
				throw Backend.refuse("213", "提现银行卡与绑定的银行卡不符");
			} else if (amount.scale() > 2 || amount.signum() <= 0) {
				throw Backend.refuse("214", "请输入正确的金额");
			}
			user.checkPayPassword(p.get("paypassword"));
			if (amount.compareTo(user.usable) > 0) {
				throw Backend.refuse("217", "可用余额不足");
			}
			user.usable = user.usable.subtract(amount);
			user.withdraws.add(0, user.trade("提现", amount, "成功", State.now()));
			return Backend.ok("提现成功");
		});

		backend.route("/ApiForApp/AppRechargeList", p -> page(state.user(p).recharges, p));
		backend.route("/ApiForApp/AppWithdrawList", p -> page(state.user(p).withdraws, p));
		backend.route("/ApiForApp/AppTradeList", p -> page(state.user(p).trades, p));
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	/** The first row whose key has the value, or null. */
	private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
		for (Map<String, Object> row : rows) {
			if (row.get(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	private static Map<String, Object> card(User user) {
		if (user.card == null) {
			throw Backend.refuse("218", "请先绑定银行卡");
		}
		return user.card;
	}

	/** The unpaid order the request names by "ordid", with the bound card it names by "bindcardid". */
	private static Order order(Map<String, Order> orders, Map<String, String> p) {
		Order order = orders.get(p.get("ordid"));
		if (order == null) {
			throw Backend.refuse("212", "充值订单不存在");
		} else if (order.paid) {
			throw Backend.refuse("219", "该订单已支付");
		} else if (order.user.card == null || !order.user.card.get("bindcardid").equals(p.get("bindcardid"))) {
			throw Backend.refuse("213", "充值银行卡与绑定的银行卡不符");
		}
		return order;
	}

	/** One page of rows, newest first: "pageindex" from 0, "pagesize" rows. */
	private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
		return Backend.ok("查询成功", "total", rows.size(), "data", State.page(rows, p.get("pageindex"), p.get("pagesize")));
	}
}
