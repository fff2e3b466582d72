/*
 * Binds a JSON object whose "data" key is an array of banks into BanksBean objects, each a code
 * and name pair; the outer class extends BaseBean.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null if "data" is absent; an array of {"bankcode":...,"bankname":...} objects yields one
     * BanksBean per element, in array order.
     */
    @JsonProperty("data")
    private List<BanksBean> data;

    public List<BanksBean> getData() {
        return data;
    }

    public void setData(List<BanksBean> data) {
        this.data = data;
    }

    /**
     * Static, so Jackson can create each element without an enclosing BankListBean instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BanksBean implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("bankcode")
        private String bankcode;
        @JsonProperty("bankname")
        private String bankname;

        public String getBankcode() {
            return bankcode;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }
    }
}
