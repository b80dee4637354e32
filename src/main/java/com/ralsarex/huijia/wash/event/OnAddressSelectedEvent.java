/*
 * Carries either a PoiItem or an AddressVO, each set by its own constructor, plus a code that no
 * constructor sets, so it is 0 until assigned. AddAddressWithMapActivity acts only when code is
 * CODE_SELECT and then reads poiItem.
 */
package com.ralsarex.huijia.wash.event;

import com.ralsarex.huijia.wash.bean.AddressVO;
import com.ralsarex.huijia.wash.bean.PoiItem;

public class OnAddressSelectedEvent {

    public static final int CODE_SET_HOME_OR_ADDRESS = 1;
    public static final int CODE_SELECT = 2;

    public PoiItem poiItem;
    public AddressVO addressVO;
    public int code;

    public OnAddressSelectedEvent(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public OnAddressSelectedEvent(AddressVO addressVO) {
        this.addressVO = addressVO;
    }
}
