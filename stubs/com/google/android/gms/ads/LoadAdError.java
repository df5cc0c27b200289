/*
 * Stand-in for the Google Mobile Ads SDK, which is served in no version that has this API: there
 * is no ad service here, so every ad load fails.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
