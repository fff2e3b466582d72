/*
 * Holds one trade record decoded from JSON: a page index as an int and the status, date, amount
 * and type as strings. Unlike the other beans here it extends no base class, so it carries only
 * these five fields; unknown keys are skipped.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeRecordBean  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Decoded per record, so each entry carries its own page index; a missing key gives 0.
	 */
	@JsonProperty("pageindex")
	private int pageindex;
	@JsonProperty("status")
	private String status;
	@JsonProperty("tradedate")
	private String tradedate;
	@JsonProperty("trademoney")
	private String trademoney;
	@JsonProperty("tradetype")
	private String tradetype;
	public int getPageindex() {
		return pageindex;
	}
	public String getStatus() {
		return status;
	}
	public String getTradedate() {
		return tradedate;
	}
	public String getTrademoney() {
		return trademoney;
	}
	public String getTradetype() {
		return tradetype;
	}
	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTradedate(String tradedate) {
		this.tradedate = tradedate;
	}
	public void setTrademoney(String trademoney) {
		this.trademoney = trademoney;
	}
	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}
	
}
