/*
 * Binds the "list" array of branches into BankBranchBean objects, together with the integer
 * "total" from the same JSON object.
 */
package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankBranchListBean implements Serializable {

    @JsonProperty("list")
    private List<BankBranchBean> list;

    /**
     * Read as sent and independent of list.size(); a missing key leaves it 0.
     */
    @JsonProperty("total")
    private int total;

    public List<BankBranchBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<BankBranchBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
