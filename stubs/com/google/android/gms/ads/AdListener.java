/*
 * Stand-in for AdMob's AdListener: no ads are served here.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdOpened()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }
}
