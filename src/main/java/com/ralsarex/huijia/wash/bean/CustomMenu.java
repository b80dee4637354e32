/*
 * Simple menu entry with public id, name, icon and value fields. Each constructor fills a subset
 * and leaves the rest at 0 or null.
 */
package com.ralsarex.huijia.wash.bean;

public class CustomMenu {

    public int id;
    public String name;
    public int icon;
    public String value;


    public CustomMenu(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public CustomMenu(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public CustomMenu(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public CustomMenu(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
