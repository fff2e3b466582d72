/*
 * Holds one detail record read from JSON, with the lowercase keys given by each @JsonProperty.
 * Money and rate values stay as strings, while day counts, ids and the type code are ints that
 * default to 0 when a key is absent. Getters and setters only move values in and out; nothing is
 * checked or derived.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys are ignored, so extra server fields do not stop the record from decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditorDetailBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("borrowtitle")
	private String borrowtitle;
	/**
	 * 应计利息
	 */
	@JsonProperty("creditinterest")
	private String creditinterest;
	/**
	 * 预期利息
	 */
	@JsonProperty("expinterest")
	private String expinterest;
	/**
	 * 交易完成时间
	 */
	@JsonProperty("factrapaydate")
	private String factrapaydate;
	/**
	 * 剩余天数
	 */
	@JsonProperty("leftdays")
	private int leftdays;
	/**
	 * 产品ID
	 */
	@JsonProperty("lendid")
	private int lendid;
	/**
	 * 资金金额
	 */
	@JsonProperty("lendmoney")
	private String lendmoney;
	/**
	 * 标类型
	 */
	@JsonProperty("lendtype")
	private int lendtype;
	/**
	 * 年化收益率
	 */
	@JsonProperty("rateofyear")
	private String rateofyear;

	public String getBorrowtitle() {
		return borrowtitle;
	}

	public String getCreditinterest() {
		return creditinterest;
	}

	public String getExpinterest() {
		return expinterest;
	}

	public String getFactrapaydate() {
		return factrapaydate;
	}

	/**
	 * Returns 0 both for a zero day count and for a response without the leftdays key.
	 */
	public int getLeftdays() {
		return leftdays;
	}

	public int getLendid() {
		return lendid;
	}

	public String getLendmoney() {
		return lendmoney;
	}

	public int getLendtype() {
		return lendtype;
	}

	public String getRateofyear() {
		return rateofyear;
	}

	public void setBorrowtitle(String borrowtitle) {
		this.borrowtitle = borrowtitle;
	}

	public void setCreditinterest(String creditinterest) {
		this.creditinterest = creditinterest;
	}

	public void setExpinterest(String expinterest) {
		this.expinterest = expinterest;
	}

	public void setFactrapaydate(String factrapaydate) {
		this.factrapaydate = factrapaydate;
	}

	public void setLeftdays(int leftdays) {
		this.leftdays = leftdays;
	}

	public void setLendid(int lendid) {
		this.lendid = lendid;
	}

	public void setLendmoney(String lendmoney) {
		this.lendmoney = lendmoney;
	}

	/**
	 * Takes any int; type codes are not checked here, so callers comparing them must know the
	 * values the server sends.
	 */
	public void setLendtype(int lendtype) {
		this.lendtype = lendtype;
	}

	public void setRateofyear(String rateofyear) {
		this.rateofyear = rateofyear;
	}

	 
}
