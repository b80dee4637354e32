/*
 * Carries a change code and an optional group index; the one-argument constructor leaves
 * groupIndex at 0.
 */
package com.ralsarex.huijia.wash.event;

public class CarCheckValueChangedEvent {

	public static final int CODE_CHANGED = 1;
	public int code;
	public int groupIndex;
	
	public CarCheckValueChangedEvent(int code) {
		this.code = code;
	}
	
	public CarCheckValueChangedEvent(int code, int groupIndex) {
		this.code = code;
		this.groupIndex = groupIndex;
	}

}
