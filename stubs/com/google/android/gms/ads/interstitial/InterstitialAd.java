// Stand-in for the ads SDK's interstitial ad, which no registry here serves: only its type is used.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
