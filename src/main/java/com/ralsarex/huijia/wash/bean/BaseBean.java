/*
 * Base for the beans. It is Serializable, toString builds JSON with a fresh Gson on each call, and
 * set writes a String into a field chosen by name through reflection.
 */
package com.ralsarex.huijia.wash.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;

public class BaseBean implements Serializable {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public void set(String fieldName, String value) {
        try {
            // Only fields declared on the runtime class itself are found, not inherited ones. An
            // unknown name just prints a stack trace.
            Field field = this.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

}
