/*
 * Holds a city's name and its list of District entries, filled through plain setters; toString
 * nests each district's own toString output after the label CityModel.
 */
package com.jalvano.project.bean;

import java.util.List;

public class City {
	private String name;
	private List<District> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDistrictList(List<District> districtList) {
		this.districtList = districtList;
	}

	public List<District> getDistrictList() {
		return districtList;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList + "]";
	}
}
