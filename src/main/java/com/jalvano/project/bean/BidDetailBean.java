/*
 * Binds the full detail of one bid from JSON and extends BaseBean: it has the listing fields also
 * found in BidBean plus descriptions, contract text, counts and three nested structures. Jackson
 * fills the flat fields directly and builds an ImageBean for each element of "imglist", a
 * UseCouponBean for each element of "expgoldlist", and one UserBean from the "userinfo" object.
 * The nested types are static classes so Jackson can create them on their own, and each skips
 * unknown keys like the outer class. The two selection flags on UseCouponBean have no
 * @JsonProperty and sit beside the bound coupon data.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BidDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The description fields are held as the sent text; nothing here parses or formats them.
     */
    @JsonProperty("activitydesc")
    private String activitydesc;

    @JsonProperty("borrowdesc")
    private String borrowdesc;

    @JsonProperty("borrowid")
    private String borrowid;
    /**
     * borrowmoney, unitmoney and the other amounts are Strings that keep the sent text, so callers
     * must parse them before arithmetic.
     */
    @JsonProperty("borrowmoney")
    private String borrowmoney;
    @JsonProperty("borrowtitle")
    private String borrowtitle;
    @JsonProperty("borrowtypename")
    private String borrowtypename;
    @JsonProperty("contract")
    private String contract;
    /**
     * Typed as the nested UseCouponBean, so each coupon object in the array becomes one instance,
     * in array order; null when the key is absent.
     */
    @JsonProperty("expgoldlist")
    private List<UseCouponBean> expgoldlist;
    /**
     * A float, unlike rateofyear, which is kept as text; a missing key gives 0.0f.
     */
    @JsonProperty("exprateofyear")
    private float exprateofyear;
    @JsonProperty("finishpercent")
    private String finishpercent;

    /**
     * 保障描述
     */
    @JsonProperty("guaranteedesc")
    private String guaranteedesc;
    /**
     * Each {"imgurl":...} element becomes an ImageBean, and any other keys inside an element are
     * skipped.
     */
    @JsonProperty("imglist")
    private List<ImageBean> imglist;
    /**
     * lendpersonnum, minlendnum, productid, soldnum and surplusnum are ints, so any of them
     * missing from the JSON reads as 0.
     */
    @JsonProperty("lendpersonnum")
    private int lendpersonnum;
    @JsonProperty("minlendnum")
    private int minlendnum;
    @JsonProperty("productid")
    private int productid;
    @JsonProperty("rateofyear")
    private String rateofyear;

    /**
     * 风控描述
     */
    @JsonProperty("riskcontroldesc")
    private String riskcontroldesc;

    @JsonProperty("showdateline")
    private String showdateline;
    @JsonProperty("soldnum")
    private int soldnum;
    /**
     * Bound as sent; nothing here derives it from soldnum.
     */
    @JsonProperty("surplusnum")
    private int surplusnum;
    @JsonProperty("unitmoney")
    private String unitmoney;
    /**
     * 用户信息
     */
    @JsonProperty("userinfo")
    private UserBean userinfo;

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
     * Returns the stored list itself, so a change a caller makes, such as toggling a coupon's
     * isSelected, is seen by every holder of this bean.
     */
    public List<UseCouponBean> getExpgoldlist() {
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

    /**
     * Null when the JSON had no "userinfo" object, so check it before reading its flags.
     */
    public UserBean getUserinfo() {
        return userinfo;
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

    public void setExpgoldlist(List<UseCouponBean> expgoldlist) {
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

    public void setUserinfo(UserBean userinfo) {
        this.userinfo = userinfo;
    }


    /**
     * Holds one image entry and is static so Jackson can construct it without an outer
     * BidDetailBean.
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

    /**
     * 用户信息
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The three check flags are ints, not booleans, so a missing key reads as 0; usableamt
         * stays text like the account amounts.
         */
        @JsonProperty("bankchecked")
        private int bankchecked;
        @JsonProperty("idcardchecked")
        private int idcardchecked;
        @JsonProperty("paypwdset")
        private int paypwdset;
        @JsonProperty("usableamt")
        private String usableamt;

        public int getBankchecked() {
            return bankchecked;
        }

        public int getIdcardchecked() {
            return idcardchecked;
        }

        public int getPaypwdset() {
            return paypwdset;
        }

        public String getUsableamt() {
            return usableamt;
        }

        public void setBankchecked(int bankchecked) {
            this.bankchecked = bankchecked;
        }

        public void setIdcardchecked(int idcardchecked) {
            this.idcardchecked = idcardchecked;
        }

        public void setPaypwdset(int paypwdset) {
            this.paypwdset = paypwdset;
        }

        public void setUsableamt(String usableamt) {
            this.usableamt = usableamt;
        }
    }

    /**
     * 可用投资券
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UseCouponBean implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("GoldAmt")
        private String GoldAmt;

        @JsonProperty("Id")
        private int Id;

        @JsonProperty("Title")
        private String Title;

        @JsonProperty("UseAmt")
        private String UseAmt;

        private boolean isChecked;

        private boolean isSelected;

        public String getGoldAmt() {
            return GoldAmt;
        }

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getUseAmt() {
            return UseAmt;
        }

        /**
         * Held per coupon, so marking one coupon leaves the others unchanged; clearing the rest is
         * left to the caller.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        /**
         * The parameter differs from the field only by case, so the plain assignment GoldAmt =
         * goldAmt writes the field without needing this.
         */
        public void setGoldAmt(String goldAmt) {
            GoldAmt = goldAmt;
        }

        /**
         * The same case-only difference applies: Id = id stores the parameter into the field.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUseAmt(String useAmt) {
            UseAmt = useAmt;
        }
    }
}
