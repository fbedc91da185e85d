package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class AdListener: the callbacks an ad reports to. Both do
 * nothing unless overridden. The stand-in ads only ever call onAdFailedToLoad.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
