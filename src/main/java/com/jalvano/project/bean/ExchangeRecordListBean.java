/*
 * Decodes a JSON object whose list key holds records mapped to the nested ExchangeRecordBean. Each
 * record pairs two int counts with string fields for the address, name, status, title and time,
 * all taken exactly as sent; Jackson skips any keys not declared here at either level.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExchangeRecordListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 兑换记录列表
	 */
	@JsonProperty("list")
	private List<ExchangeRecordBean> list;
	
	/**
	 * Returns the stored list itself, or null when the response had no list key.
	 */
	public List<ExchangeRecordBean> getList() {
		return list;
	}
	public void setList(List<ExchangeRecordBean> list) {
		this.list = list;
	}

	/**
	 * Static nested, so each record is built without an outer instance.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ExchangeRecordBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * 购买数量(份)
		 */
		@JsonProperty("buycount")
		private int buycount;
		/**
		 * 消耗积分
		 */
		@JsonProperty("integral")
		private int integral;
		/**
		 * 收货地址
		 */
		@JsonProperty("receivingaddr")
		private String receivingaddr;
		/**
		 * 收货人姓名
		 */
		@JsonProperty("receivingname")
		private String receivingname;
		/**
		 * 状态
		 */
		@JsonProperty("status")
		private String status;
		/**
		 * 标题
		 */
		@JsonProperty("title")
		private String title;
		/**
		 * 交易时间
		 */
		@JsonProperty("tradetime")
		private String tradetime;
		/**
		 * Returns 0 when the key is absent, so a missing count reads the same as a zero one.
		 */
		public int getBuycount() {
			return buycount;
		}
		public int getIntegral() {
			return integral;
		}
		public String getReceivingaddr() {
			return receivingaddr;
		}
		public String getReceivingname() {
			return receivingname;
		}
		/**
		 * Status is a free string here, not an enum, so any value the server sends is accepted.
		 */
		public String getStatus() {
			return status;
		}
		public String getTitle() {
			return title;
		}
		public String getTradetime() {
			return tradetime;
		}
		public void setBuycount(int buycount) {
			this.buycount = buycount;
		}
		public void setIntegral(int integral) {
			this.integral = integral;
		}
		public void setReceivingaddr(String receivingaddr) {
			this.receivingaddr = receivingaddr;
		}
		public void setReceivingname(String receivingname) {
			this.receivingname = receivingname;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setTradetime(String tradetime) {
			this.tradetime = tradetime;
		}
		

	}

}
