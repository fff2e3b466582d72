package com.jalvano.project.bean;

/**
 * EventBus event: the coupon picked on the coupon screen (ticketId 0 and position -1 when none).
 */
public class CouponSelectedEvent {
	public int ticketId;
	public String couponText;
	public int position;

	/**
	 * Values are stored as given; a null couponText stays null.
	 */
	public CouponSelectedEvent(int ticketId, String couponText, int position) {
		this.ticketId = ticketId;
		this.couponText = couponText;
		this.position = position;
	}
}
