/*
 * Pairs a district name with a zipcode, both kept as strings so leading zeros survive; City holds
 * these in its district list.
 */
package com.jalvano.project.bean;

public class District {
	private String name;
	private String zipcode;

	/**
	 * Leaves both fields null until the setters run.
	 */
	public District() {
	}

	public District(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode 
				+ "]";
	}
}
