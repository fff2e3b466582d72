/*
 * Binds one bank's name, limit and image location from JSON, keeping every value as the sent
 * String; unlike several other beans here it does not extend BaseBean.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The limit is kept as text, so whatever units or wording the server puts in it pass through
     * unchanged.
     */
    @JsonProperty("banklimit")
    private String banklimit;
    @JsonProperty("bankname")
    private String bankname;

    @JsonProperty("imageurl")
    private String imageurl;

    public String getBanklimit() {
        return banklimit;
    }

    public String getBankname() {
        return bankname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setBanklimit(String banklimit) {
        this.banklimit = banklimit;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

}
