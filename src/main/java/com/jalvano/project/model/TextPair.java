package com.jalvano.project.model;

/**
 * EventBus event from the branch search: label = the branch's union bank number, value = its name.
 */
public class TextPair {
	private String label;
	private String value;

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
