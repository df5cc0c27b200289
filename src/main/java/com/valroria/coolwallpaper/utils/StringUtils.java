/*
 * Counts null, "" and the exact text "N/A" as empty. Whitespace and lowercase "n/a" still count as
 * non-empty.
 */
package com.valroria.coolwallpaper.utils;

public class StringUtils {

    /**
     * 判断是否为空,如果为空返回true
     * @param str
     * @return
     */
    public static boolean isEmpty(String str){
        if(str == null){
            return true;
        }

        if(str.equals("N/A")){
            return true;
        }

        return str.isEmpty();
    }
}
