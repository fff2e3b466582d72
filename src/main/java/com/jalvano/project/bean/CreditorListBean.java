/*
 * Decodes a JSON object whose list key holds entries mapped to the nested CreditorBean. The entry
 * keys are capitalised, unlike the lowercase keys of CreditorDetailBean, and the @JsonProperty
 * values, not the field names, decide which key feeds each field. Amounts and rates stay strings;
 * days, ids and type are ints.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditorListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("list")
	private List<CreditorBean> list;

	/**
	 * Null when the list key is missing; an empty JSON array gives an empty list instead.
	 */
	public List<CreditorBean> getList() {
		return list;
	}

	public void setList(List<CreditorBean> list) {
		this.list = list;
	}
	
	/**
	 * Static nested, so Jackson builds entries without an outer instance; unknown keys in each
	 * entry are skipped.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CreditorBean implements Serializable {
		private static final long serialVersionUID = 1L;
		@JsonProperty("BorrowTitle")
		private String BorrowTitle;
		/**
		 * 应计利息
		 */
		@JsonProperty("CreditInterest")
		private String CreditInterest;
		
		/**
		 * 剩余天数
		 */
		@JsonProperty("LeftDays")
		private int LeftDays;
		/**
		 * 产品ID
		 */
		@JsonProperty("LendId")
		private int LendId;
		/**
		 * 资金金额
		 */
		@JsonProperty("LendMoney")
		private String LendMoney;
		/**
		 * 标类型
		 */
		@JsonProperty("LendType")
		private int LendType;
		/**
		 * 年化收益率
		 */
		@JsonProperty("RateOfYear")
		private String RateOfYear;
		
		public String getBorrowTitle() {
			return BorrowTitle;
		}
		public String getCreditInterest() {
			return CreditInterest;
		}
		public int getLeftDays() {
			return LeftDays;
		}
		public int getLendId() {
			return LendId;
		}
		public String getLendMoney() {
			return LendMoney;
		}
		public int getLendType() {
			return LendType;
		}
		public String getRateOfYear() {
			return RateOfYear;
		}
		/**
		 * Setters take lowercase parameter names and assign the capitalised fields directly, with
		 * no checks.
		 */
		public void setBorrowTitle(String borrowTitle) {
			BorrowTitle = borrowTitle;
		}
		public void setCreditInterest(String creditInterest) {
			CreditInterest = creditInterest;
		}
		public void setLeftDays(int leftDays) {
			LeftDays = leftDays;
		}
		public void setLendId(int lendId) {
			LendId = lendId;
		}
		public void setLendMoney(String lendMoney) {
			LendMoney = lendMoney;
		}
		public void setLendType(int lendType) {
			LendType = lendType;
		}
		public void setRateOfYear(String rateOfYear) {
			RateOfYear = rateOfYear;
		}

	}
}
