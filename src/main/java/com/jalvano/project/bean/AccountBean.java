/*
 * Holds an account's four amount figures as Jackson binds them from JSON, each under the exact key
 * in its @JsonProperty, and extends BaseBean.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys are skipped, so for {"totalamt":"100.00","x":1} only totalamt is set and x causes
 * no error; keys that are absent leave their fields null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Amounts stay Strings, so text such as "100.00" is kept exactly as sent and callers must
     * parse it before any arithmetic.
     */
    @JsonProperty("frozenamt")
    private String frozenamt;
    @JsonProperty("totalamt")
    private String totalamt;
    @JsonProperty("usableamt")
    private String usableamt;
    @JsonProperty("yetmoney")
    private String yetmoney;

    public String getFrozenamt() {
        return frozenamt;
    }

    public String getTotalamt() {
        return totalamt;
    }

    public String getUsableamt() {
        return usableamt;
    }

    public String getYetmoney() {
        return yetmoney;
    }

    public void setFrozenamt(String frozenamt) {
        this.frozenamt = frozenamt;
    }

    public void setTotalamt(String totalamt) {
        this.totalamt = totalamt;
    }

    public void setUsableamt(String usableamt) {
        this.usableamt = usableamt;
    }

    public void setYetmoney(String yetmoney) {
        this.yetmoney = yetmoney;
    }


}
