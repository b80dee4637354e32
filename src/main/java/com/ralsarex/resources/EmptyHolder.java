/*
 * Declares a public class with no fields or methods, only the implicit constructor.
 */
package com.ralsarex.resources;


public class EmptyHolder {
}
