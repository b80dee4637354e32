/*
 * Car brand entry for a list ordered by initial letter, carrying the display name, the letters
 * used for sorting, the brand id and its image path; every field has both a getter and a setter,
 * so a list builder can fill and regroup entries itself.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 按首字母排序的品牌
 */
public class SortModel extends BaseBean {

    private String name;
    private String sortLetters;
    private String brandId;
    private String imagePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
