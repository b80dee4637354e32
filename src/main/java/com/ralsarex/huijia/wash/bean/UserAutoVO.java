/*
 * A customer's car: id, plate, brand id and name, image, colour and default flag; everything
 * except the id and the default flag can be edited in place.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 客户车辆
 */
public class UserAutoVO extends BaseBean {

    private String autoId;
    private String autoTag; // 车牌号
    /**
     * brandId and brand are set separately, so changing one does not update the other.
     */
    private String brandId;
    private String brand; // 品牌名
    private String imagePath;
    private String color;
    /**
     * A String rather than a boolean, so it is compared as text; which values count as default is
     * not defined here.
     */
    private String isDefault;

    public String getAutoId() {
        return autoId;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
