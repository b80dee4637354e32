/*
 * One menu row holding an array of MenuCell. cells stays null until set.
 */
package com.ralsarex.huijia.wash.bean;

public class MenuRow extends BaseBean{

    private MenuCell[] cells;

    public MenuCell[] getCells() {
        return cells;
    }

    public void setCells(MenuCell[] cells) {
        this.cells = cells;
    }
}
