/*
 * Subclass of User that adds no members of its own.
 */
package com.ralsarex.huijia.wash.bean;

public class Custom extends User{
}
