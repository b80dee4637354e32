/*
 * Menu layout as an array of MenuRow. rows stays null until set.
 */
package com.ralsarex.huijia.wash.bean;

public class AppMenuVO extends BaseBean {

    private MenuRow[] rows;

    public MenuRow[] getRows() {
        return rows;
    }

    public void setRows(MenuRow[] rows) {
        this.rows = rows;
    }

}
