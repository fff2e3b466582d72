package com.jalvano.project.model;

/**
 * EventBus event from the gesture lock: type 1 = a pattern was set (flag = where from),
 * type 2 = a stored pattern was verified.
 */
public class GestureLockEvent {
	public int type;
	public int flag;

	/**
	 * No check on type; values other than 1 or 2 pass through.
	 */
	public GestureLockEvent(int type, int flag) {
		this.type = type;
		this.flag = flag;
	}
}
