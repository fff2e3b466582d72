/*
 * Parses a shop listing whose JSON array sits under list rather than data, each element becoming a
 * nested ShopBean with image url, integral, leftcount, shopid and title.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("list")
	private List<ShopListBean.ShopBean> list;

	public List<ShopBean> getList() {
		return list;
	}

	/**
	 * Despite its name this setter replaces list, the same field getList returns.
	 */
	public void setData(List<ShopBean> list) {
		this.list = list;
	}

	/**
	 * Static so Jackson can build it without an outer ShopListBean instance; unknown keys inside
	 * each element are ignored too.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ShopBean implements Serializable {

		private static final long serialVersionUID = 1L;

		@JsonProperty("imageurl")
		private String imageurl;

		/**
		 * The int fields fall back to 0 when their keys are missing.
		 */
		@JsonProperty("integral")
		private int integral;

		@JsonProperty("leftcount")
		private int leftcount;

		@JsonProperty("shopid")
		private int shopid;

		@JsonProperty("title")
		private String title;

		public String getImageurl() {
			return imageurl;
		}

		public int getIntegral() {
			return integral;
		}

		public int getLeftcount() {
			return leftcount;
		}

		public int getShopid() {
			return shopid;
		}

		public String getTitle() {
			return title;
		}

		public void setImageurl(String imageurl) {
			this.imageurl = imageurl;
		}

		public void setIntegral(int integral) {
			this.integral = integral;
		}

		public void setLeftcount(int leftcount) {
			this.leftcount = leftcount;
		}

		public void setShopid(int shopid) {
			this.shopid = shopid;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
