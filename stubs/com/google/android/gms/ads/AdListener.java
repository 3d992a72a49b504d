// Stand-in for Google Mobile Ads (play-services-ads, pre-20 API), which no registry here serves.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdClosed() {}
}
