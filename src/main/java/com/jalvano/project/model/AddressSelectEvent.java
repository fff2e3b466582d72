package com.jalvano.project.model;

/**
 * EventBus event: the address picked on the address screen.
 */
public class AddressSelectEvent {
	private String address;
	private int addressId;

	/**
	 * Holds the values as given; with no setters they never change.
	 */
	public AddressSelectEvent(String address, int addressId) {
		this.address = address;
		this.addressId = addressId;
	}

	public String getAddress() {
		return address;
	}

	public int getAddressId() {
		return addressId;
	}
}
