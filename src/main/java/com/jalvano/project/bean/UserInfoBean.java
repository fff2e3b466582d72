/*
 * Binds a user profile from JSON: username, real name, mobile, ID card and bank card numbers,
 * three status ints, and balance and earnings amounts. Each field maps to one exact key, unknown
 * keys are ignored, and the getters and setters only read and write the fields.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * username ： 用户名 realname : 真实姓名 mobile：手机号 idcard ：
	 * 身份证号码 bankcard ： 银行卡号 usableamt ： 可用余额 totalinterest: 累计收益
	 * totalamt： 总资产 bankchecked ： 绑定银行卡状态 idcardchecked： 实名状态 paypwdset：
	 * 交易密码状态 yesterdayinterest： 昨日收益
	 */
	@JsonProperty("bankcard")
	private String bankcard;

	/**
	 * Status ints default to 0 when the key is absent; this class gives the numbers no meaning of
	 * its own.
	 */
	@JsonProperty("bankchecked")
	private int bankchecked;

	/**
	 * Stored exactly as received; nothing in this class masks or validates it.
	 */
	@JsonProperty("idcard")
	private String idcard;

	@JsonProperty("idcardchecked")
	private int idcardchecked;

	/**
	 * Kept as a string so leading zeros or a leading plus sign are preserved.
	 */
	@JsonProperty("mobile")
	private String mobile;

	@JsonProperty("paypwdset")
	private int paypwdset;

	@JsonProperty("realname")
	private String realname;

	/**
	 * Amounts are text, so totals must be parsed before any arithmetic or comparison.
	 */
	@JsonProperty("totalamt")
	private String totalamt;

	@JsonProperty("totalinterest")
	private String totalinterest;

	@JsonProperty("usableamt")
	private String usableamt;

	@JsonProperty("username")
	private String username;

	/**
	 * Same string treatment as the other amounts; a missing key leaves null rather than zero.
	 */
	@JsonProperty("yesterdayinterest")
	private String yesterdayinterest;

	public String getBankcard() {
		return bankcard;
	}

	public int getBankchecked() {
		return bankchecked;
	}

	public String getIdcard() {
		return idcard;
	}

	public int getIdcardchecked() {
		return idcardchecked;
	}

	public String getMobile() {
		return mobile;
	}

	public int getPaypwdset() {
		return paypwdset;
	}

	public String getRealname() {
		return realname;
	}

	public String getTotalamt() {
		return totalamt;
	}

	public String getTotalinterest() {
		return totalinterest;
	}

	public String getUsableamt() {
		return usableamt;
	}

	public String getUsername() {
		return username;
	}

	public String getYesterdayinterest() {
		return yesterdayinterest;
	}

	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}

	public void setBankchecked(int bankchecked) {
		this.bankchecked = bankchecked;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setIdcardchecked(int idcardchecked) {
		this.idcardchecked = idcardchecked;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPaypwdset(int paypwdset) {
		this.paypwdset = paypwdset;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}

	public void setTotalinterest(String totalinterest) {
		this.totalinterest = totalinterest;
	}

	public void setUsableamt(String usableamt) {
		this.usableamt = usableamt;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setYesterdayinterest(String yesterdayinterest) {
		this.yesterdayinterest = yesterdayinterest;
	}
}
