/*
 * Reads typed values from a Gson JsonObject and treats a null object, a missing key and a JSON
 * null the same way. In those cases getInt returns 0, while getString and getBoolean return null.
 */
package com.ralsarex.huijia.wash.utils;

import com.google.gson.JsonObject;

public class JsonHelper {

    public static int getInt(JsonObject json, String param)
    {
        if(json!=null&&json.get(param)!=null&&!json.get(param).isJsonNull()){
            // A value that is present but not numeric still makes getAsInt throw.
            return json.get(param).getAsInt();
        }        return 0;
    }

    public static String getString(JsonObject json, String param)
    {
        if(json!=null&&json.get(param)!=null&&!json.get(param).isJsonNull()){
            return json.get(param).getAsString();
        }
        return null;
    }

    public static Boolean getBoolean(JsonObject json, String param)
    {
        if(json!=null&&json.get(param)!=null&&!json.get(param).isJsonNull()){
            return json.get(param).getAsBoolean();
        }
        return null;
    }



}
