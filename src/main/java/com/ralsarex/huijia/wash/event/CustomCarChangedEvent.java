/*
 * Carries a car-change code and, through the two-argument constructor, a UserAutoVO; with the
 * one-argument constructor userAutoVO stays null.
 */
package com.ralsarex.huijia.wash.event;

import com.ralsarex.huijia.wash.bean.UserAutoVO;

public class CustomCarChangedEvent {

    public static final int CODE_ADD_SUCCESS = 0;//添加车辆成功
    public static final int CODE_SELECT = 1;//选择车辆

    public int code;
    public UserAutoVO userAutoVO;

    public CustomCarChangedEvent(int code) {
        this.code = code;
    }

    public CustomCarChangedEvent(int code, UserAutoVO userAutoVO) {
        this.userAutoVO = userAutoVO;
        this.code = code;
    }
}
