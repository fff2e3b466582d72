/*
 * Decodes a JSON response whose explist key holds a list of entries, each mapped by Jackson to the
 * nested CouponBean. Every entry value, including the amount, is kept as a string, so callers
 * format or parse it themselves; unknown keys at both levels are skipped.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("explist")
	private List<CouponBean> explist;
	
	/**
	 * Returns the decoded list as is; it is null when the response had no explist key.
	 */
	public List<CouponBean> getExplist() {
		return explist;
	}
	public void setExplist(List<CouponBean> explist) {
		this.explist = explist;
	}

	/**
	 * Static nested, so Jackson can create each entry without an outer instance.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CouponBean implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * 到期日，使用日、过期日等
		 */
		@JsonProperty("expiredate")
		private String expiredate;
		/**
		 * 金额
		 */
		@JsonProperty("goldamt")
		private String goldamt;
		/**
		 * 状态描述
		 */
		@JsonProperty("statusname")
		private String statusname;
		/**
		 * 标题
		 */
		@JsonProperty("title")
		private String title;
		public String getExpiredate() {
			return expiredate;
		}
		public String getGoldamt() {
			return goldamt;
		}
		public String getStatusname() {
			return statusname;
		}
		public String getTitle() {
			return title;
		}
		public void setExpiredate(String expiredate) {
			this.expiredate = expiredate;
		}
		public void setGoldamt(String goldamt) {
			this.goldamt = goldamt;
		}
		public void setStatusname(String statusname) {
			this.statusname = statusname;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
	}

}
