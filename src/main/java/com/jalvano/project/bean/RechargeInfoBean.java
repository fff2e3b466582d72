/*
 * Holds eight string fields decoded from JSON under the lowercase keys in each @JsonProperty, with
 * getters and setters that pass them through unchanged. Ids and codes are kept as strings, so none
 * is parsed or range-checked here, and any key not declared is skipped. A missing key leaves its
 * field null.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeInfoBean extends BaseBean implements Serializable {
	/**
	 * Stays at 1, so Java serialization keeps accepting earlier instances if fields change; fields
	 * absent from such a stream take defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	@JsonProperty("bankcode")
	private String bankcode;
	@JsonProperty("bankid")
	private String bankid;
	@JsonProperty("bankname")
	private String bankname;
	@JsonProperty("bindcardid")
	private String bindcardid;
	@JsonProperty("idcard")
	private String idcard;
	/**
	 * Kept as a string, so ids with leading zeros or more digits than a long holds stay intact.
	 */
	@JsonProperty("ordid")
	private String ordid;
	@JsonProperty("realname")
	private String realname;
	@JsonProperty("username")
	private String username;
	
	public String getBankcode() {
		return bankcode;
	}
	public String getBankid() {
		return bankid;
	}
	public String getBankname() {
		return bankname;
	}
	public String getBindcardid() {
		return bindcardid;
	}
	public String getIdcard() {
		return idcard;
	}
	public String getOrdid() {
		return ordid;
	}
	public String getRealname() {
		return realname;
	}
	public String getUsername() {
		return username;
	}
	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}
	public void setBankid(String bankid) {
		this.bankid = bankid;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public void setBindcardid(String bindcardid) {
		this.bindcardid = bindcardid;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public void setOrdid(String ordid) {
		this.ordid = ordid;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	 
	
}
