package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of rewards, coupons and gold, the points store, addresses and exchanges.
 * Products are the "shops" rows of data/store.json; their leftcount falls as users exchange.
 * Address rows: addressid, receivingname, receivingmobile, province, city, street, isdefault (the
 * first one added is 1). Exchange rows: orderid, shopid, title, integral (per unit), buycount,
 * status, tradetime, receivingname, receivingaddr.
 */
class Shop {

	static void register(Backend backend) {
		State state = backend.state;

		backend.route("/ApiForApp/AppMyIngotGold", p -> Backend.ok("查询成功", "ingotlist", state.user(p).ingots));

		backend.route("/ApiForApp/AppMyExpGold", p -> {
			User user = state.user(p);
			String type = p.get("exptype");
			if (!"1".equals(type) && !"2".equals(type)) {
				throw Backend.refuse("301", "代金券类型不正确");
			}
			boolean used = type.equals("2");
			String today = State.date(0);
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> coupon : user.coupons) {
				String expires = (String) coupon.get("expiredate");
				if ((Boolean) coupon.get("used") == used && (used || expires.compareTo(today) >= 0)) {
					Map<String, Object> row = new LinkedHashMap<>();
					row.put("title", coupon.get("Title"));
					row.put("goldamt", coupon.get("GoldAmt"));
					row.put("expiredate", expires);
					row.put("statusname", used ? "已使用" : "可使用");
					list.add(row);
				}
			}
			return Backend.ok("查询成功", "explist", list);
		});

		backend.route("/ApiForApp/AppShopList", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> shop : state.list("shops")) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String key : new String[] { "shopid", "title", "imageurl", "integral", "leftcount" }) {
					row.put(key, shop.get(key));
				}
				list.add(row);
			}
			return Backend.ok("查询成功", "list", list);
		});

		backend.route("/ApiForApp/AppShopDetail", p -> Backend.ok("查询成功", "detail", shop(state, p)));

		backend.route("/ApiForApp/AppAddressList", p -> Backend.ok("查询成功", "list", state.user(p).addresses));

		backend.route("/ApiForApp/AppAddAddress", p -> {
			User user = state.user(p);
			Map<String, Object> address = new LinkedHashMap<>();
			address.put("addressid", state.nextId());
			for (String key : new String[] { "receivingname", "receivingmobile", "province", "city", "street" }) {
				String value = p.get(key);
				if (value == null || value.trim().isEmpty()) {
					throw Backend.refuse("311", "请填写完整的收货信息");
				}
				address.put(key, value.trim());
			}
			if (!((String) address.get("receivingmobile")).matches("1\\d{10}")) {
				throw Backend.refuse("312", "收货人手机号格式不正确");
			}
			address.put("isdefault", user.addresses.isEmpty() ? 1 : 0);
			user.addresses.add(address);
			return Backend.ok("地址已添加");
		});

		backend.route("/ApiForApp/AppShopping", p -> {
			User user = state.user(p);
			Map<String, Object> shop = shop(state, p);
			int count;
			try {
				count = Integer.parseInt(p.get("buycount"));
			} catch (RuntimeException e) {
				count = 0;
			}
			if (count < 1) {
				throw Backend.refuse("321", "兑换数量不正确");
			}
			Map<String, Object> address = null;
			for (Map<String, Object> row : user.addresses) {
				if (String.valueOf(row.get("addressid")).equals(p.get("addressid"))) {
					address = row;
				}
			}
			if (address == null) {
				throw Backend.refuse("322", "收货地址不存在，请重新选择");
			}
			int left = (Integer) shop.get("leftcount");
			if (count > left) {
				throw Backend.refuse("323", left == 0 ? "该商品已售罄" : "库存不足，仅剩" + left + "件");
			}
			int integral = (Integer) shop.get("integral");
			if (user.points < integral * count) {
				throw Backend.refuse("324", "积分不足，需要" + integral * count + "积分，当前" + user.points + "积分");
			}
			user.points -= integral * count;
			shop.put("leftcount", left - count);
			Map<String, Object> exchange = new LinkedHashMap<>();
			exchange.put("orderid", state.nextId());
			exchange.put("shopid", shop.get("shopid"));
			exchange.put("title", shop.get("title"));
			exchange.put("integral", integral);
			exchange.put("buycount", count);
			exchange.put("status", "待发货");
			exchange.put("tradetime", State.now());
			exchange.put("receivingname", address.get("receivingname"));
			exchange.put("receivingaddr", "" + address.get("province") + address.get("city") + address.get("street"));
			user.exchanges.add(0, exchange);
			return Backend.ok("兑换成功", "orderid", exchange.get("orderid"));
		});

		backend.route("/ApiForApp/AppShopTrade", p -> {
			User user = state.user(p);
			String order = p.get("orderid");
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> exchange : user.exchanges) {
				if (order == null || order.equals(String.valueOf(exchange.get("orderid")))) {
					list.add(exchange);
				}
			}
			return Backend.ok("查询成功", "list", list);
		});
	}

	/** The product the request names by "shopid"; refused when there is none. */
	private static Map<String, Object> shop(State state, Map<String, String> params) {
		for (Map<String, Object> shop : state.list("shops")) {
			if (String.valueOf(shop.get("shopid")).equals(params.get("shopid"))) {
				return shop;
			}
		}
		throw Backend.refuse("331", "商品不存在");
	}
}
