package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One account of the replacement. Money is kept exactly, as BigDecimal; lists hold the rows the
 * app reads, newest first.
 */
public class User {
	public final String username;
	public final String mobile;
	public String password;
	/** The trade (pay) password; null until set. */
	public String payPassword;
	public String referrer;
	/** Set by the identity check; null before it. */
	public String realname;
	public String idcard;
	/** The bound bank card (bankcode, bankname, bankid = card number, bindcardid, ...); null before. */
	public Map<String, Object> card;
	public BigDecimal usable = BigDecimal.ZERO;
	public BigDecimal frozen = BigDecimal.ZERO;
	/** Invested and not yet paid back (待收). */
	public BigDecimal pending = BigDecimal.ZERO;
	public BigDecimal yesterdayInterest = BigDecimal.ZERO;
	public BigDecimal totalInterest = BigDecimal.ZERO;
	public int points;
	public final List<Map<String, Object>> coupons = new ArrayList<>();
	public final List<Map<String, Object>> ingots = new ArrayList<>();
	public final List<Map<String, Object>> addresses = new ArrayList<>();
	public final List<Map<String, Object>> trades = new ArrayList<>();
	public final List<Map<String, Object>> recharges = new ArrayList<>();
	public final List<Map<String, Object>> withdraws = new ArrayList<>();
	public final List<Map<String, Object>> lends = new ArrayList<>();
	public final List<Map<String, Object>> exchanges = new ArrayList<>();

	User(String username, String mobile, String password) {
		this.username = username;
		this.mobile = mobile;
		this.password = password;
	}

	public BigDecimal total() {
		return usable.add(frozen).add(pending);
	}

	/** Refuses unless the trade password is set and is this one. */
	public void checkPayPassword(String password) {
		if (payPassword == null) {
			throw Backend.refuse("215", "请先设置交易密码");
		}
		if (!payPassword.equals(password)) {
			throw Backend.refuse("216", "交易密码错误");
		}
	}

	/** Records a movement of the usable balance in the trade list, with the balance after it. */
	public Map<String, Object> trade(String type, BigDecimal amount, String status, String date) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("tradetype", type);
		row.put("trademoney", State.text(amount));
		row.put("tradedate", date);
		row.put("status", status);
		row.put("leftmoney", State.text(usable));
		trades.add(0, row);
		return row;
	}
}
