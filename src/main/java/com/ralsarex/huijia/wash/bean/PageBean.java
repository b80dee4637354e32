package com.ralsarex.huijia.wash.bean;

import java.util.ArrayList;

/**
 * One page of a list. Pages are numbered from 0.
 */
public class PageBean<T> extends BaseBean {

    private ArrayList<T> content;
    private int totalPages;

    public ArrayList<T> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
