package com.ralsarex.huijia.wash.bean;

import android.text.TextUtils;

/**
 * 开通服务的城市
 * <p>
 * Two cities are equal when their cityId is, so a city built from a location fix (cityId = the
 * fix's cityCode) is found in the list from the server.
 */
public class CityVO extends BaseBean {

    private String cityId;
    private String cityName;
    private String initial; // 首字母, 列表按它分组

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getInitial() {
        return initial;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CityVO && TextUtils.equals(cityId, ((CityVO) o).cityId);
    }

    @Override
    public int hashCode() {
        return cityId == null ? 0 : cityId.hashCode();
    }
}
