/*
 * Decodes a JSON object whose ingotlist key holds entries mapped to the nested GoldBean. Each
 * entry keeps its times, amount and status as the strings sent, so callers must parse dates and
 * convert amounts before comparing them or doing arithmetic.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoldListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("ingotlist")
	private List<GoldBean> ingotlist;

	/**
	 * Null if ingotlist was absent from the response.
	 */
	public List<GoldBean> getIngotlist() {
		return ingotlist;
	}

	public void setIngotlist(List<GoldBean> ingotlist) {
		this.ingotlist = ingotlist;
	}

	/**
	 * Static nested and ignoring unknown keys, so entries decode on their own even when the server
	 * adds fields.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class GoldBean implements Serializable {
		private static final long serialVersionUID = 1L;

		@JsonProperty("createtime")
		private String createtime;
		/**
		 * 到期日
		 */
		@JsonProperty("expiredate")
		private String expiredate;
		/**
		 * 可用金额
		 */
		@JsonProperty("leftamt")
		private String leftamt;
		/**
		 * 状态描述
		 */
		@JsonProperty("statusname")
		private String statusname;

		public String getCreatetime() {
			return createtime;
		}

		public String getExpiredate() {
			return expiredate;
		}

		/**
		 * Kept as text, so totals across entries need each value parsed first.
		 */
		public String getLeftamt() {
			return leftamt;
		}

		public String getStatusname() {
			return statusname;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public void setExpiredate(String expiredate) {
			this.expiredate = expiredate;
		}

		public void setLeftamt(String leftamt) {
			this.leftamt = leftamt;
		}

		public void setStatusname(String statusname) {
			this.statusname = statusname;
		}
	}
}
