/*
 * Stand-in for AdMob's InterstitialAd, serving no ads: a requested ad arrives when the main
 * looper next runs; show() uses it up, opening and closing it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context)
    {
    }

    public void setAdListener(AdListener adListener)
    {
        mAdListener = adListener;
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                mLoaded = true;
            }
        });
    }

    public boolean isLoaded()
    {
        return mLoaded;
    }

    public void show()
    {
        mLoaded = false;
        mAdListener.onAdOpened();
        mAdListener.onAdClosed();
    }
}
