package com.jalvano.project.model;

/**
 * EventBus event carrying the pay password typed into CustomDialog.
 */
public class NamedString {
	public String text;

	public NamedString(String text) {
		this.text = text;
	}
}
