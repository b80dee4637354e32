/*
 * Fixes PageBean's element type to PushMessageVO for paged push messages.
 */
package com.ralsarex.huijia.wash.bean;

public class PushMessagePageVO extends PageBean<PushMessageVO> {
}
