/*
 * Four string values that name kinds of web or native content.
 */
package com.ralsarex.huijia.wash.constant;

public interface WebKind {

    String typeHtml = "html";
    String typeNone = "none";
    String typeCode99 = "99";
    String typeNative = "native";
}
