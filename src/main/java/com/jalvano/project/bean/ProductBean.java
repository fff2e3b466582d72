/*
 * Decodes a JSON object with a detail key, mapped to the nested ProductDetailBean, and a tradelist
 * key kept as untyped values. Jackson builds the nested bean from the detail object and leaves
 * detail null if that key is missing. Prices, counts and ids in the detail are ints, while text
 * fields stay strings.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBean  extends BaseBean  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 商品详情
	 */
	@JsonProperty("detail")
	private ProductDetailBean detail;
	/**
	 * 商品兑换记录
	 */
	@JsonProperty("tradelist")
	private List<Object> tradelist;
	
	public ProductDetailBean getDetail() {
		return detail;
	}
	/**
	 * Elements have no declared type, so Jackson fills them with generic maps, lists, strings or
	 * numbers that callers must inspect.
	 */
	public List<Object> getTradelist() {
		return tradelist;
	}
	public void setDetail(ProductDetailBean detail) {
		this.detail = detail;
	}
	public void setTradelist(List<Object> tradelist) {
		this.tradelist = tradelist;
	}



	/**
	 * Static nested, so Jackson can build it alone from the detail object.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ProductDetailBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * 图片url（供详情用）
		 */
		@JsonProperty("imageurl")
		private String imageurl;
		/**
		 * 购买消耗积分（每份）
		 */
		@JsonProperty("integral")
		private int integral;
		/**
		 * 库存
		 */
		@JsonProperty("leftcount")
		private int leftcount;
		/**
		 * 原价
		 */
		@JsonProperty("price")
		private int price;
		/**
		 * 商品描述
		 */
		@JsonProperty("shopdesc")
		private String shopdesc;
		/**
		 * 商品ID
		 */
		@JsonProperty("shopid")
		private int shopid;
		/**
		 * 标题
		 */
		@JsonProperty("title")
		private String title;
		
		public String getImageurl() {
			return imageurl;
		}
		public int getIntegral() {
			return integral;
		}
		/**
		 * An int, so a missing leftcount key reads as 0, the same as an empty stock.
		 */
		public int getLeftcount() {
			return leftcount;
		}
		public int getPrice() {
			return price;
		}
		public String getShopdesc() {
			return shopdesc;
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
		public void setPrice(int price) {
			this.price = price;
		}
		public void setShopdesc(String shopdesc) {
			this.shopdesc = shopdesc;
		}
		public void setShopid(int shopid) {
			this.shopid = shopid;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
	}
}
