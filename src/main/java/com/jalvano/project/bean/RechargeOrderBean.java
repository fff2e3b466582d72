package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A new recharge order; the id is text because it travels as a String extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeOrderBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike ExchangeResultBean's int orderid this stays a String; an absent key leaves null.
	 */
	@JsonProperty("orderid")
	private String orderid;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
}
