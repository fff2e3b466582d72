/*
 * Binds one bank branch entry, with its name under the key "branceName" and its number under
 * "unionBankNum"; unknown keys are skipped.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape and any change to its
 * members alters it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BankBranchBean implements Serializable {

    @JsonProperty("branceName")
    private String branceName;
    @JsonProperty("unionBankNum")
    private String unionBankNum;

    public String getBranceName() {
        return branceName;
    }

    public String getUnionBankNum() {
        return unionBankNum;
    }

    public void setBranceName(String branceName) {
        this.branceName = branceName;
    }

    public void setUnionBankNum(String unionBankNum) {
        this.unionBankNum = unionBankNum;
    }

}
