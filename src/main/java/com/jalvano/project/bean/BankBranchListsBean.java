/*
 * Wraps a branch response: "success" becomes a boolean and "data" is bound into a
 * BankBranchListBean, which in turn holds the branches.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankBranchListsBean implements Serializable {
    public BankBranchListBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(BankBranchListBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Null when "data" is absent, so check it and success before reading the list; success
     * defaults to false.
     */
    @JsonProperty("data")
    private BankBranchListBean data;

    @JsonProperty("success")
    private boolean success;

}
