/*
 * Top of the place tree: a province name with its City list, each city carrying its districts, so
 * toString prints the whole nested tree.
 */
package com.jalvano.project.bean;

import java.util.List;

public class Province {
	private String name;
	private List<City> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

	public List<City> getCityList() {
		return cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}
}
