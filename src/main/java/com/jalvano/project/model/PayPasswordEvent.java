package com.jalvano.project.model;

/**
 * EventBus event carrying the pay password typed into CustomDialog.
 */
public class PayPasswordEvent {
	public String text;

	/**
	 * text may be empty; the dialog posts it before anything is typed.
	 */
	public PayPasswordEvent(String text) {
		this.text = text;
	}
}
