/*
 * Carries one record row parsed from JSON, with mostly capitalized keys bound through
 * @JsonProperty on each field. Amounts, rates, dates and day counts stay strings exactly as sent,
 * so any arithmetic or sorting needs parsing by the caller; only BorrowStatus and pageindex are
 * ints.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys not declared here are dropped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The annotation value must match the JSON key's case exactly; LendId and lendId would be
	 * different keys.
	 */
	@JsonProperty("LendId")
	private String LendId;

	/**
	 * Stays 0 when the key is missing, so 0 cannot be told apart from an absent status.
	 */
	@JsonProperty("BorrowStatus")
	private int BorrowStatus;

	@JsonProperty("BorrowTitle")
	private String BorrowTitle;

	@JsonProperty("LendMoney")
	private String LendMoney;

	@JsonProperty("YesterDayIncome")
	private String YesterDayIncome;

	@JsonProperty("ExpRateOfYear")
	private String ExpRateOfYear;

	/**
	 * Unlike its neighbours this key is lowercase, matching its field name.
	 */
	@JsonProperty("contract")
	private String contract;

	@JsonProperty("FactRepayEndDate")
	private String FactRepayEndDate;

	/**
	 * Held as text; a value like "12" must be parsed before comparing, since string order puts
	 * "100" before "12".
	 */
	@JsonProperty("LeftDays")
	private String LeftDays;

	@JsonProperty("ExpGoldMoney")
	private String ExpGoldMoney;

	@JsonProperty("BorrowId")
	private String BorrowId;

	@JsonProperty("RateOfYear")
	private String RateOfYear;

	@JsonProperty("LendDate")
	private String LendDate;

	/**
	 * Same key name as in TradeDetailBean; also defaults to 0 if absent.
	 */
	@JsonProperty("pageindex")
	private int pageindex;

	@JsonProperty("StatusName")
	private String StatusName;

	@JsonProperty("TotalIncome")
	private String TotalIncome;

	@JsonProperty("TotalRate")
	private String TotalRate;

	public String getBorrowId() {
		return BorrowId;
	}

	public int getBorrowStatus() {
		return BorrowStatus;
	}

	public String getBorrowTitle() {
		return BorrowTitle;
	}

	public String getContract() {
		return contract;
	}

	public String getExpGoldMoney() {
		return ExpGoldMoney;
	}

	public String getExpRateOfYear() {
		return ExpRateOfYear;
	}

	public String getFactRepayEndDate() {
		return FactRepayEndDate;
	}

	public String getLeftDays() {
		return LeftDays;
	}

	public String getLendDate() {
		return LendDate;
	}

	public String getLendId() {
		return LendId;
	}

	public String getLendMoney() {
		return LendMoney;
	}

	public int getPageindex() {
		return pageindex;
	}

	public String getRateOfYear() {
		return RateOfYear;
	}

	public String getStatusName() {
		return StatusName;
	}

	public String getTotalIncome() {
		return TotalIncome;
	}

	public String getTotalRate() {
		return TotalRate;
	}

	public String getYesterDayIncome() {
		return YesterDayIncome;
	}

	/**
	 * Field and parameter names differ only in their first letter, so the plain assignment needs
	 * no this prefix; renaming the parameter to match the field would make this line assign the
	 * parameter to itself.
	 */
	public void setBorrowId(String borrowId) {
		BorrowId = borrowId;
	}

	public void setBorrowStatus(int borrowStatus) {
		BorrowStatus = borrowStatus;
	}

	public void setBorrowTitle(String borrowTitle) {
		BorrowTitle = borrowTitle;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public void setExpGoldMoney(String expGoldMoney) {
		ExpGoldMoney = expGoldMoney;
	}

	public void setExpRateOfYear(String expRateOfYear) {
		ExpRateOfYear = expRateOfYear;
	}

	public void setFactRepayEndDate(String factRepayEndDate) {
		FactRepayEndDate = factRepayEndDate;
	}

	public void setLeftDays(String leftDays) {
		LeftDays = leftDays;
	}

	public void setLendDate(String lendDate) {
		LendDate = lendDate;
	}

	public void setLendId(String lendId) {
		LendId = lendId;
	}

	public void setLendMoney(String lendMoney) {
		LendMoney = lendMoney;
	}

	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}

	public void setRateOfYear(String rateOfYear) {
		RateOfYear = rateOfYear;
	}

	public void setStatusName(String statusName) {
		StatusName = statusName;
	}

	public void setTotalIncome(String totalIncome) {
		TotalIncome = totalIncome;
	}

	public void setTotalRate(String totalRate) {
		TotalRate = totalRate;
	}

	public void setYesterDayIncome(String yesterDayIncome) {
		YesterDayIncome = yesterDayIncome;
	}
}
