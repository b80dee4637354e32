/*
 * Getter-only holder of one brand: id, display name and image path, each null when the answer
 * omits it.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 汽车品牌
 */
public class Brand extends BaseBean {

    private String brandId;
    private String brandName;
    private String imagePath;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
