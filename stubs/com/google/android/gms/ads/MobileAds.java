// Stand-in for Google Mobile Ads (play-services-ads, pre-20 API), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {}

    static boolean isWellFormed(String adUnitId) {
        return adUnitId != null && adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}");
    }
}
