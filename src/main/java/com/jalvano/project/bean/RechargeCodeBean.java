package com.jalvano.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to a request for a recharge's SMS code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeCodeBean extends BaseBean {
	/**
	 * Adds no fields, so only BaseBean's mapped keys are read.
	 */
	private static final long serialVersionUID = 1L;
}
