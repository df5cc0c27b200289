/*
 * Holds only a private name constant and declares no methods.
 */
package com.valroria.coolwallpaper.utils;

public class SharePreferenceUtils {
    private static final String DB_NAME = "picest";
}
