/*
 * Carries one detail record decoded from JSON: Jackson fills each private field from the key named
 * in its @JsonProperty, and callers read the values back through the getters. Most money,
 * percentage and date values stay as the raw strings sent, while counts and ids are ints and one
 * rate is a float, so any arithmetic on the strings needs the caller to parse them first. Images
 * come as a list of the nested ImageBean, each holding one URL string. No method checks or
 * converts a value; each getter and setter only moves a field.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Keys in the payload with no matching property are skipped rather than failing the whole read, so
 * extra server fields do not break decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidDetailNotBean extends BaseBean implements Serializable {
	/**
	 * Held at 1, so Java serialization does not reject streams from earlier shapes of the class;
	 * fields missing from such a stream just keep their defaults.
	 */
	private static final long serialVersionUID = 1L;
	@JsonProperty("activitydesc")
	private String activitydesc;
	@JsonProperty("borrowdesc")
	private String borrowdesc;
	@JsonProperty("borrowid")
	private String borrowid;
	@JsonProperty("borrowmoney")
	private String borrowmoney;
	@JsonProperty("borrowtitle")
	private String borrowtitle;
	@JsonProperty("borrowtypename")
	private String borrowtypename;
	@JsonProperty("contract")
	private String contract;
	/**
	 * No element type is given, so Jackson fills this list with generic values (maps for JSON
	 * objects, strings, numbers) that callers must cast or inspect.
	 */
	@JsonProperty("expgoldlist")
	private List<Object> expgoldlist;
	/**
	 * Decoded as a float, unlike the string rate below, so a JSON string here must be numeric text
	 * or decoding fails; an absent key leaves 0.
	 */
	@JsonProperty("exprateofyear")
	private float exprateofyear;
	@JsonProperty("finishpercent")
	private String finishpercent;
	@JsonProperty("guaranteedesc")
	private String guaranteedesc;
	@JsonProperty("imglist")
	private List<ImageBean> imglist;
	/**
	 * This and the other int counts below read as 0 when their key is absent, which cannot be told
	 * apart from a real zero.
	 */
	@JsonProperty("lendpersonnum")
	private int lendpersonnum;
	@JsonProperty("minlendnum")
	private int minlendnum;
	@JsonProperty("productid")
	private int productid;
	@JsonProperty("rateofyear")
	private String rateofyear;
	@JsonProperty("riskcontroldesc")
	private String riskcontroldesc;
	@JsonProperty("showdateline")
	private String showdateline;
	@JsonProperty("soldnum")
	private int soldnum;
	@JsonProperty("surplusnum")
	private int surplusnum;
	@JsonProperty("unitmoney")
	private String unitmoney;

	public String getActivitydesc() {
		return activitydesc;
	}

	public String getBorrowdesc() {
		return borrowdesc;
	}

	public String getBorrowid() {
		return borrowid;
	}

	public String getBorrowmoney() {
		return borrowmoney;
	}

	public String getBorrowtitle() {
		return borrowtitle;
	}

	public String getBorrowtypename() {
		return borrowtypename;
	}

	public String getContract() {
		return contract;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this bean.
	 */
	public List<Object> getExpgoldlist() {
		return expgoldlist;
	}

	public float getExprateofyear() {
		return exprateofyear;
	}

	public String getFinishpercent() {
		return finishpercent;
	}

	public String getGuaranteedesc() {
		return guaranteedesc;
	}

	public List<ImageBean> getImglist() {
		return imglist;
	}

	public int getLendpersonnum() {
		return lendpersonnum;
	}

	public int getMinlendnum() {
		return minlendnum;
	}

	public int getProductid() {
		return productid;
	}

	public String getRateofyear() {
		return rateofyear;
	}

	public String getRiskcontroldesc() {
		return riskcontroldesc;
	}

	public String getShowdateline() {
		return showdateline;
	}

	public int getSoldnum() {
		return soldnum;
	}

	public int getSurplusnum() {
		return surplusnum;
	}

	public String getUnitmoney() {
		return unitmoney;
	}

	public void setActivitydesc(String activitydesc) {
		this.activitydesc = activitydesc;
	}

	public void setBorrowdesc(String borrowdesc) {
		this.borrowdesc = borrowdesc;
	}

	public void setBorrowid(String borrowid) {
		this.borrowid = borrowid;
	}

	public void setBorrowmoney(String borrowmoney) {
		this.borrowmoney = borrowmoney;
	}

	public void setBorrowtitle(String borrowtitle) {
		this.borrowtitle = borrowtitle;
	}

	public void setBorrowtypename(String borrowtypename) {
		this.borrowtypename = borrowtypename;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public void setExpgoldlist(List<Object> expgoldlist) {
		this.expgoldlist = expgoldlist;
	}

	public void setExprateofyear(float exprateofyear) {
		this.exprateofyear = exprateofyear;
	}

	public void setFinishpercent(String finishpercent) {
		this.finishpercent = finishpercent;
	}

	public void setGuaranteedesc(String guaranteedesc) {
		this.guaranteedesc = guaranteedesc;
	}

	public void setImglist(List<ImageBean> imglist) {
		this.imglist = imglist;
	}

	public void setLendpersonnum(int lendpersonnum) {
		this.lendpersonnum = lendpersonnum;
	}

	public void setMinlendnum(int minlendnum) {
		this.minlendnum = minlendnum;
	}

	public void setProductid(int productid) {
		this.productid = productid;
	}

	public void setRateofyear(String rateofyear) {
		this.rateofyear = rateofyear;
	}

	public void setRiskcontroldesc(String riskcontroldesc) {
		this.riskcontroldesc = riskcontroldesc;
	}

	public void setShowdateline(String showdateline) {
		this.showdateline = showdateline;
	}

	public void setSoldnum(int soldnum) {
		this.soldnum = soldnum;
	}

	public void setSurplusnum(int surplusnum) {
		this.surplusnum = surplusnum;
	}

	public void setUnitmoney(String unitmoney) {
		this.unitmoney = unitmoney;
	}

	/**
	 * Static, so Jackson builds each image on its own without an enclosing BidDetailNotBean
	 * instance; it also skips unknown keys.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ImageBean implements Serializable {
		private static final long serialVersionUID = 1L;
		@JsonProperty("imgurl")
		private String imgurl;

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

	}

}
