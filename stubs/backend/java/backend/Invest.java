package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the home screen, bids, buying, coupons, the calculator, creditor transfers and investment records.
 * Bids, banners and the supported banks come from data/invest.json; a bid keeps its sold share count there. An
 * investment is a row of User.lends with the keys AppLendList's rows have (LendId, BorrowId, BorrowTitle,
 * BorrowStatus, StatusName, LendMoney, ExpGoldMoney, RateOfYear, ExpRateOfYear, TotalRate, LendDate,
 * FactRepayEndDate, contract) plus LendType (1 bought from a bid, 2 bought on the transfer market); LeftDays and the
 * income are worked out when it is listed. The same row is the user's creditor claim: BorrowStatus 1 held, 2 offered
 * for transfer, 3 transferred (FactRepayEndDate then is the day it was sold).
 */
class Invest {
	static final int HELD = 1, OFFERED = 2, TRANSFERRED = 3;

	/** A creditor claim and the user who holds it. */
	record Claim(User owner, Map<String, Object> lend) {
	}

	static void register(Backend backend) {
		State state = backend.state;
		backend.route("/ApiForApp/AppBanner", p -> {
			List<Map<String, Object>> data = new ArrayList<>();
			for (Map<String, Object> banner : state.list("banners")) {
				data.add(map("imageurl", banner.get("imageurl"), "linkurl", banner.get("linkurl")));
			}
			return Backend.ok("成功", "data", data);
		});
		backend.route("/Wechat/Activity", p -> {
			for (Map<String, Object> banner : state.list("banners")) {
				if (String.valueOf(banner.get("id")).equals(p.get("id"))) {
					return Backend.page((String) banner.get("title"), (String) banner.get("content"));
				}
			}
			throw Backend.refuse("201", "活动不存在");
		});
		backend.route("/ApiForApp/AppHomeBid", p -> {
			List<Map<String, Object>> data = new ArrayList<>();
			for (Map<String, Object> bid : state.list("bids")) {
				if (Boolean.TRUE.equals(bid.get("featured"))) {
					data.add(bid(bid));
				}
			}
			return Backend.ok("成功", "total", data.size(), "data", data);
		});
		backend.route("/ApiForApp/AppBidList", p -> {
			List<Map<String, Object>> data = new ArrayList<>();
			for (Map<String, Object> bid : state.list("bids")) {
				data.add(bid(bid));
			}
			return Backend.ok("成功", "total", data.size(), "data", State.page(data, p.get("pageIndex"), p.get("pageSize")));
		});
		backend.route("/ApiForApp/AppBidDetail", p -> {
			Map<String, Object> bid = find(state, p.get("productid"));
			Map<String, Object> answer = Backend.ok("成功");
			answer.putAll(bid(bid));
			answer.put("surplusnum", surplus(bid));
			answer.put("borrowmoney", State.text(new BigDecimal((String) bid.get("unitmoney")).multiply(BigDecimal.valueOf((Integer) bid.get("totalnum")))));
			for (String key : new String[] { "activitydesc", "borrowdesc", "riskcontroldesc", "guaranteedesc", "imglist" }) {
				answer.put(key, bid.get(key));
			}
			answer.put("contract", "http://www.lending-app.example/Contract/Bid?productid=" + bid.get("productid"));
			if (p.get("username") != null && !p.get("username").isEmpty()) {
				User user = state.user(p);
				answer.put("userinfo", map("usableamt", State.text(user.usable), "idcardchecked", user.realname != null ? 1 : 0,
						"bankchecked", user.card != null ? 1 : 0, "paypwdset", user.payPassword != null ? 1 : 0));
				List<Map<String, Object>> coupons = new ArrayList<>();
				for (Map<String, Object> coupon : user.coupons) {
					if (usable(coupon)) {
						coupons.add(map("Id", coupon.get("Id"), "Title", coupon.get("Title"), "GoldAmt", coupon.get("GoldAmt"), "UseAmt", coupon.get("UseAmt")));
					}
				}
				answer.put("expgoldlist", coupons);
			}
			return answer;
		});
		backend.route("/Contract/Bid", p -> {
			Map<String, Object> bid = find(state, p.get("productid"));
			return Backend.page("借款协议（范本）", "<p>标的：" + bid.get("borrowtitle") + "（" + bid.get("borrowid") + "）</p><p>年化利率：" + rate(bid)
					+ "%，期限：" + bid.get("days") + "天，每份" + bid.get("unitmoney") + "元</p><p>出借人：________　借款人：________</p>");
		});
		backend.route("/ApiForApp/AppSupportBank", p -> Backend.ok("成功", "data", state.list("supportBanks")));
		backend.route("/ApiForApp/AppCalculateIncome", p -> {
			Map<String, Object> bid = find(state, p.get("productid"));
			BigDecimal amount = State.money(p.get("amount"));
			if (amount.signum() <= 0) {
				throw Backend.refuse("202", "请输入正确的投资金额");
			}
			int days = (Integer) bid.get("days");
			BigDecimal deposit = new BigDecimal((String) state.settings().get("depositRate"));
			return Backend.ok("成功", "interest", State.text(interest(amount, rate(bid), days)), "bankinterest", State.text(interest(amount, deposit, days)));
		});
		backend.route("/ApiForApp/AppBuyWithTicket", p -> {
			User user = state.user(p);
			Map<String, Object> bid = find(state, p.get("productid"));
			user.checkPayPassword(p.get("paypassword"));
			BigDecimal amount = State.money(p.get("lendmoney"));
			BigDecimal[] shares = amount.divideAndRemainder(new BigDecimal((String) bid.get("unitmoney")));
			if (shares[1].signum() != 0) {
				throw Backend.refuse("203", "购买金额须为每份金额的整数倍");
			}
			int min = (Integer) bid.get("minlendnum");
			if (shares[0].compareTo(BigDecimal.valueOf(Math.max(min, 1))) < 0) {
				throw Backend.refuse("204", "起购份数为" + min + "份");
			}
			if (shares[0].compareTo(BigDecimal.valueOf(surplus(bid))) > 0) {
				throw Backend.refuse("205", surplus(bid) == 0 ? "产品不在销售中" : "剩余份数不足，最多可购买" + surplus(bid) + "份");
			}
			Map<String, Object> coupon = null;
			if (p.get("ticketid") != null && !p.get("ticketid").equals("0")) {
				for (Map<String, Object> mine : user.coupons) {
					if (String.valueOf(mine.get("Id")).equals(p.get("ticketid")) && usable(mine)) {
						coupon = mine;
					}
				}
				if (coupon == null) {
					throw Backend.refuse("206", "代金券不可用");
				}
				if (amount.compareTo(new BigDecimal((String) coupon.get("UseAmt"))) < 0) {
					throw Backend.refuse("207", "投资满" + coupon.get("UseAmt") + "元才能使用该代金券");
				}
			}
			BigDecimal discount = coupon == null ? BigDecimal.ZERO : new BigDecimal((String) coupon.get("GoldAmt"));
			BigDecimal pay = amount.subtract(discount).max(BigDecimal.ZERO);
			if (user.usable.compareTo(pay) < 0) {
				throw Backend.refuse("208", "余额不足");
			}
			user.usable = user.usable.subtract(pay);
			user.pending = user.pending.add(amount);
			bid.put("soldnum", (Integer) bid.get("soldnum") + shares[0].intValue());
			if (coupon != null) {
				coupon.put("used", true);
			}
			user.points += amount.intValue() * ((Number) state.settings().get("pointsPerYuan")).intValue();
			String lendId = String.valueOf(state.nextId());
			user.lends.add(0, map("LendId", lendId, "LendType", 1, "BorrowId", bid.get("borrowid"), "BorrowTitle", bid.get("borrowtitle"),
					"BorrowStatus", HELD, "StatusName", "正在还款", "LendMoney", State.text(amount), "ExpGoldMoney", State.text(discount),
					"RateOfYear", bid.get("rateofyear"), "ExpRateOfYear", bid.get("exprateofyear"), "TotalRate", rate(bid).toPlainString(),
					"LendDate", State.now(), "FactRepayEndDate", State.date((Integer) bid.get("days")), "contract", contract(lendId)));
			user.trade("投资", pay, "成功", State.now());
			return Backend.ok("购买成功");
		});
		backend.route("/ApiForApp/AppLendList", p -> {
			User user = state.user(p);
			if (!"1".equals(p.get("type")) && !"2".equals(p.get("type"))) {
				throw Backend.refuse("209", "记录类型不正确");
			}
			List<Map<String, Object>> data = new ArrayList<>();
			for (Map<String, Object> lend : user.lends) {
				if ((lend.get("BorrowStatus").equals(TRANSFERRED)) == "2".equals(p.get("type"))) {
					data.add(record(lend));
				}
			}
			return Backend.ok("成功", "total", data.size(), "data", State.page(data, p.get("pageindex"), p.get("pagesize")));
		});
		backend.route("/Contract/Lend", p -> {
			for (User user : state.users.values()) {
				for (Map<String, Object> lend : user.lends) {
					if (lend.get("LendId").equals(p.get("lendid"))) {
						return Backend.page("借款协议", "<p>协议编号：" + lend.get("LendId") + "</p><p>出借人：" + (user.realname != null ? user.realname : user.mobile)
								+ "</p><p>标的：" + lend.get("BorrowTitle") + "（" + lend.get("BorrowId") + "）</p><p>出借金额：" + lend.get("LendMoney")
								+ "元，年化利率：" + lend.get("TotalRate") + "%</p><p>出借日期：" + lend.get("LendDate") + "，到期日：" + lend.get("FactRepayEndDate") + "</p>");
					}
				}
			}
			throw Backend.refuse("210", "合同不存在");
		});
		backend.route("/ApiForApp/AppCreditingAllList", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (User user : state.users.values()) {
				list.addAll(claims(user, OFFERED));
			}
			return Backend.ok("成功", "list", list);
		});
		backend.route("/ApiForApp/AppCreditList", p -> Backend.ok("成功", "list", claims(state.user(p), HELD)));
		backend.route("/ApiForApp/AppCreditingList", p -> Backend.ok("成功", "list", claims(state.user(p), OFFERED)));
		backend.route("/ApiForApp/AppCreditedList", p -> Backend.ok("成功", "list", claims(state.user(p), TRANSFERRED)));
		backend.route("/ApiForApp/AppCreditDetail", p -> {
			Map<String, Object> lend = claim(state, p).lend();
			Map<String, Object> view = claimView(lend);
			return Backend.ok("成功", "borrowtitle", view.get("BorrowTitle"), "rateofyear", view.get("RateOfYear"), "lendmoney", view.get("LendMoney"),
					"leftdays", view.get("LeftDays"), "creditinterest", view.get("CreditInterest"), "factrapaydate", lend.get("FactRepayEndDate"),
					"lendid", view.get("LendId"), "lendtype", view.get("LendType"));
		});
		backend.route("/ApiForApp/AppCreditOutApply", p -> {
			User user = state.user(p);
			Claim claim = claim(state, p);
			if (claim.owner() != user) {
				throw Backend.refuse("211", "债权不存在");
			}
			if (!claim.lend().get("BorrowStatus").equals(HELD) || leftDays(claim.lend()) == 0) {
				throw Backend.refuse("212", "该债权不可转让");
			}
			claim.lend().put("BorrowStatus", OFFERED);
			claim.lend().put("StatusName", "转让中");
			return Backend.ok("转让申请成功");
		});
		backend.route("/ApiForApp/AppCreditInApply", p -> {
			User buyer = state.user(p);
			Claim claim = claim(state, p);
			Map<String, Object> sold = claim.lend();
			if (!sold.get("BorrowStatus").equals(OFFERED)) {
				throw Backend.refuse("213", "该债权不在转让中");
			}
			if (claim.owner() == buyer) {
				throw Backend.refuse("214", "不能购买自己的债权");
			}
			buyer.checkPayPassword(p.get("password"));
			BigDecimal price = new BigDecimal((String) sold.get("LendMoney"));
			if (buyer.usable.compareTo(price) < 0) {
				throw Backend.refuse("208", "余额不足");
			}
			User seller = claim.owner();
			buyer.usable = buyer.usable.subtract(price);
			buyer.pending = buyer.pending.add(price);
			seller.usable = seller.usable.add(price);
			seller.pending = seller.pending.subtract(price);
			Map<String, Object> bought = new LinkedHashMap<>(sold);
			String lendId = String.valueOf(state.nextId());
			bought.putAll(map("LendId", lendId, "LendType", 2, "BorrowStatus", HELD, "StatusName", "正在还款", "ExpGoldMoney", "0.00",
					"LendDate", State.now(), "contract", contract(lendId)));
			buyer.lends.add(0, bought);
			sold.putAll(map("BorrowStatus", TRANSFERRED, "StatusName", "已转让", "FactRepayEndDate", State.date(0)));
			buyer.trade("购买债权", price, "成功", State.now());
			seller.trade("债权转让", price, "成功", State.now());
			return Backend.ok("购买成功");
		});
	}

	static Map<String, Object> map(Object... fields) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < fields.length; i += 2) {
			map.put((String) fields[i], fields[i + 1]);
		}
		return map;
	}

	static Map<String, Object> find(State state, String productId) {
		for (Map<String, Object> bid : state.list("bids")) {
			if (String.valueOf(bid.get("productid")).equals(productId)) {
				return bid;
			}
		}
		throw Backend.refuse("200", "标的不存在");
	}

	static int surplus(Map<String, Object> bid) {
		return (Integer) bid.get("totalnum") - (Integer) bid.get("soldnum");
	}

	/** The rate a bid pays: its rate of the year plus its extra rate, in percent. */
	static BigDecimal rate(Map<String, Object> bid) {
		return new BigDecimal((String) bid.get("rateofyear")).add(new BigDecimal((String) bid.get("exprateofyear")));
	}

	/** A bid as the lists show it. */
	static Map<String, Object> bid(Map<String, Object> bid) {
		int total = (Integer) bid.get("totalnum"), sold = (Integer) bid.get("soldnum");
		return map("productid", bid.get("productid"), "borrowid", bid.get("borrowid"), "borrowtitle", bid.get("borrowtitle"),
				"borrowtypename", bid.get("borrowtypename"), "rateofyear", bid.get("rateofyear"), "exprateofyear", new BigDecimal((String) bid.get("exprateofyear")),
				"finishpercent", BigDecimal.valueOf(sold * 100L).divide(BigDecimal.valueOf(total), 2, RoundingMode.DOWN).toPlainString(),
				"minlendnum", bid.get("minlendnum"), "soldnum", sold, "unitmoney", bid.get("unitmoney"), "showdateline", bid.get("days") + "天",
				"statusname", sold < total ? "销售中" : "已售罄");
	}

	/** amount × rate / 100 × days / 365, to the cent. */
	static BigDecimal interest(BigDecimal amount, BigDecimal rate, long days) {
		return amount.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
	}

	static boolean usable(Map<String, Object> coupon) {
		return !Boolean.TRUE.equals(coupon.get("used")) && ((String) coupon.get("expiredate")).compareTo(State.date(0)) >= 0;
	}

	static String contract(String lendId) {
		return "http://www.lending-app.example/Contract/Lend?lendid=" + lendId;
	}

	static int leftDays(Map<String, Object> lend) {
		return (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse((String) lend.get("FactRepayEndDate"))));
	}

	/** An investment record: the row with its days left and the interest earned so far. */
	static Map<String, Object> record(Map<String, Object> lend) {
		LocalDate end = LocalDate.parse((String) lend.get("FactRepayEndDate"));
		long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(((String) lend.get("LendDate")).substring(0, 10)), end.isBefore(LocalDate.now()) ? end : LocalDate.now()));
		BigDecimal money = new BigDecimal((String) lend.get("LendMoney")), rate = new BigDecimal((String) lend.get("TotalRate"));
		Map<String, Object> row = new LinkedHashMap<>(lend);
		row.put("LeftDays", String.valueOf(leftDays(lend)));
		row.put("YesterDayIncome", State.text(days > 0 && !end.isBefore(LocalDate.now()) ? interest(money, rate, 1) : BigDecimal.ZERO));
		row.put("TotalIncome", State.text(interest(money, rate, days)));
		return row;
	}

	/** A holding as a creditor claim: its price is the money lent; CreditInterest is the interest still to come. */
	static Map<String, Object> claimView(Map<String, Object> lend) {
		int left = leftDays(lend);
		return map("LendId", Integer.valueOf((String) lend.get("LendId")), "LendType", lend.get("LendType"), "BorrowTitle", lend.get("BorrowTitle"),
				"RateOfYear", lend.get("TotalRate"), "LeftDays", left, "LendMoney", lend.get("LendMoney"),
				"CreditInterest", State.text(interest(new BigDecimal((String) lend.get("LendMoney")), new BigDecimal((String) lend.get("TotalRate")), left)));
	}

	static List<Map<String, Object>> claims(User user, int status) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> lend : user.lends) {
			if (lend.get("BorrowStatus").equals(status)) {
				list.add(claimView(lend));
			}
		}
		return list;
	}

	/** The claim a request names by lendid and lendtype; refused when there is none. */
	static Claim claim(State state, Map<String, String> p) {
		for (User user : state.users.values()) {
			for (Map<String, Object> lend : user.lends) {
				if (lend.get("LendId").equals(p.get("lendid")) && String.valueOf(lend.get("LendType")).equals(p.get("lendtype"))) {
					return new Claim(user, lend);
				}
			}
		}
		throw Backend.refuse("217", "债权不存在");
	}
}
