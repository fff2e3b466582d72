/*
 * Parses a page of trade details: data becomes a list of nested TradeDetailBean rows and total an
 * int count, with unknown keys skipped at both levels. Each row keeps money, date, type and status
 * as the strings sent, so the caller formats or parses them.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

// 交易明细
@JsonIgnoreProperties(ignoreUnknown = true)
public class TradeDetailListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("data")
	private List<TradeDetailBean> data;

	/**
	 * Supplied by the server, not derived from data; 0 if missing.
	 */
	@JsonProperty("total")
	private int total;

	public List<TradeDetailBean> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}

	public void setData(List<TradeDetailBean> data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Must stay static for Jackson to instantiate it on its own.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TradeDetailBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Money values stay text, so no rounding happens here; parse before adding two amounts.
		 */
		@JsonProperty("leftmoney")
		private String leftmoney;

		/**
		 * Only int in the row; defaults to 0 if the key is absent.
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

		public String getLeftmoney() {
			return leftmoney;
		}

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

		public void setLeftmoney(String leftmoney) {
			this.leftmoney = leftmoney;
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

}
