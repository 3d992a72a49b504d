// Stand-in for Google Mobile Ads (play-services-ads, pre-20 API), which no registry here serves.
package com.google.android.gms.ads;

public class MediaContent {}
