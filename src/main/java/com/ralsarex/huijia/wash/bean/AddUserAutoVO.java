/*
 * Request body for WashApi.addUserAuto. Gson serializes it from its private fields.
 */
package com.ralsarex.huijia.wash.bean;

public class AddUserAutoVO extends BaseBean {

    private String userId;
    private String autoTag; // 车牌号
    private String brandId;
    /**
     * The "1" default survives only with the no-argument constructor. The four-argument
     * constructor overwrites it with whatever is passed, null included.
     */
    private String isDefault = "1";
    private String color; // 车牌底色

    public AddUserAutoVO() {
    }

    /**
     * userId is not set here; it stays null until setUserId is called.
     */
    public AddUserAutoVO(String autoTag, String brandId, String isDefault, String color) {
        this.autoTag = autoTag;
        this.brandId = brandId;
        this.isDefault = isDefault;
        this.color = color;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAutoTag() {
        return autoTag;
    }

    public void setAutoTag(String autoTag) {
        this.autoTag = autoTag;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
