/*
 * Binds one bid listing from JSON: its identifiers, titles and status names, rates, sales progress
 * and money amounts, each under the exact key in its @JsonProperty. Most values stay Strings
 * exactly as sent, while exprateofyear is a float and minlendnum, productid and soldnum are ints.
 * Unknown keys are skipped, and absent ones leave the Java defaults of null, 0 or 0.0f. It stands
 * alone rather than extending BaseBean.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BidBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * borrowid is kept as a String, unlike the int productid, so it must be compared with equals
     * rather than ==.
     */
    @JsonProperty("borrowid")
    private String borrowid;
    @JsonProperty("borrowstatusName")
    private String borrowstatusName;

    @JsonProperty("borrowtitle")
    private String borrowtitle;

    @JsonProperty("borrowtypename")
    private String borrowtypename;

    /**
     * Read as a float, so a JSON number such as 1.5 binds directly; a missing key gives 0.0f,
     * which cannot be told apart from a sent zero, while rateofyear beside it stays text.
     */
    @JsonProperty("exprateofyear")
    private float exprateofyear;

    /**
     * Kept as the sent text, so any numeric use needs parsing first.
     */
    @JsonProperty("finishpercent")
    private String finishpercent;
    /**
     * minlendnum, like soldnum and productid, is an int, so a missing key reads as 0 rather than
     * null.
     */
    @JsonProperty("minlendnum")
    private int minlendnum;
    @JsonProperty("productid")
    private int productid;
    @JsonProperty("rateofyear")
    private String rateofyear;
    @JsonProperty("showdateline")
    private String showdateline;
    @JsonProperty("soldnum")
    private int soldnum;
    @JsonProperty("statusname")
    private String statusname;
    /**
     * Stays text like the other amounts, with no rounding or formatting applied here.
     */
    @JsonProperty("unitmoney")
    private String unitmoney;


    public String getBorrowid() {
        return borrowid;
    }

    public String getBorrowstatusName() {
        return borrowstatusName;
    }

    public String getBorrowtitle() {
        return borrowtitle;
    }

    public String getBorrowtypename() {
        return borrowtypename;
    }

    public float getExprateofyear() {
        return exprateofyear;
    }

    public String getFinishpercent() {
        return finishpercent;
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

    public String getShowdateline() {
        return showdateline;
    }

    public int getSoldnum() {
        return soldnum;
    }

    public String getStatusname() {
        return statusname;
    }

    public String getUnitmoney() {
        return unitmoney;
    }

    public void setBorrowid(String borrowid) {
        this.borrowid = borrowid;
    }

    public void setBorrowstatusName(String borrowstatusName) {
        this.borrowstatusName = borrowstatusName;
    }

    public void setBorrowtitle(String borrowtitle) {
        this.borrowtitle = borrowtitle;
    }

    public void setBorrowtypename(String borrowtypename) {
        this.borrowtypename = borrowtypename;
    }

    public void setExprateofyear(float exprateofyear) {
        this.exprateofyear = exprateofyear;
    }

    public void setFinishpercent(String finishpercent) {
        this.finishpercent = finishpercent;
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

    public void setShowdateline(String showdateline) {
        this.showdateline = showdateline;
    }

    public void setSoldnum(int soldnum) {
        this.soldnum = soldnum;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public void setUnitmoney(String unitmoney) {
        this.unitmoney = unitmoney;
    }

}
