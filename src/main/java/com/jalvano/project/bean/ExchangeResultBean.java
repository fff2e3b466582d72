package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer to an exchange in the points store; orderid names the new exchange record.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExchangeResultBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Read from the JSON key orderid; unknown keys are ignored, so an absent key leaves 0.
	 */
	@JsonProperty("orderid")
	private int orderid;

	public int getOrderid() {
		return orderid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}
}
