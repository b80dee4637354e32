/*
 * Fixes PageBean's element type to OrderListVO for paged order lists.
 */
package com.ralsarex.huijia.wash.bean;

public class OrderListPageVO extends PageBean<OrderListVO> {
}
