/*
 * Carries one integer code, normally one of the constants below, as an event object.
 * ApplyResultActivity posts APPLY_SUCCESS on the app event bus, and ApplyWithdrawalActivity reacts
 * to APPLY_SUCCESS and BANK_CARD_DELETE.
 */
package com.ralsarex.huijia.wash.event;

public class CodeEvent {

	public static final int UPDATE_PHOTO_SUCCESS = 2001;

	public static final int APPLY_SUCCESS = 1001;//申请成功

	public static final int CAR_INFO_UPDATE_SUCCESS = 1002;

	public static final int SERVICE_START = 3001;

	public static final int SERVICE_END = 3002;
    public static final int BANK_CARD_DELETE = 4001;
    public static final int LOOK_ACCOUNT_INCOME = 5001;
	public int code;

	public CodeEvent(int code) {
		this.code = code;
	}

}
