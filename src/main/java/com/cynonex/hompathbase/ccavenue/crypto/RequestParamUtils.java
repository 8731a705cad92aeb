/*
 * buildParam returns "name=value&", or an empty string when the value is null, so the field is
 * left out. nullToEmpty turns null into "".
 */
package com.cynonex.hompathbase.ccavenue.crypto;

public class RequestParamUtils {
    public static Object nullToEmpty(Object string) {
        if( string == null )
            return "";
        else
            return string;
    }

    public static String buildParam(String fieldName, String fieldValue) {
        String bufferString = "";
        if(fieldValue != null) {
            bufferString = bufferString.concat(fieldName).concat("=").concat(fieldValue).concat("&");
        }
        return bufferString;
    }
}
