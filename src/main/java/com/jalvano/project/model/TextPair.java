package com.jalvano.project.model;

/**
 * EventBus event from the branch search: the picked branch's union bank number and its name.
 */
public class TextPair {
	/**
	 * There are no constructor arguments; both values stay null until their setters run.
	 */
	private String unionBankNum;
	private String branchName;

	public String getUnionBankNum() {
		return unionBankNum;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setUnionBankNum(String unionBankNum) {
		this.unionBankNum = unionBankNum;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
}
