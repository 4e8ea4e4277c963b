/*
 * Connects this Unity-based activity to AdMob interstitial ads, Google Analytics tracking and the
 * device's browser or app store. The public methods ending in Unity each post their work to the UI
 * thread with runOnUiThread, so they may be called from another thread. One interstitial instance,
 * held in mAdmobInterstitial, is created lazily in ReloadAdmobInterstitial and reused. Its
 * listener requests a new ad after each close or failed load. Analytics sessions are bracketed by
 * onStart and onStop, while screen and event hits are sent through the shared EasyTracker instance
 * and any exception they throw is swallowed.
 */
package com.dallerix.prettymaze;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PrettyMazeActivity extends UnityPlayerNativeActivity 
{
	public static final String LogTag = "PrettyMaze";
    /**
     * Ad unit id assigned only once, when the interstitial is first created.
     */
    static final String AdmobInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID";

    /** Admob Interstitial ad instance */
    private InterstitialAd mAdmobInterstitial;
   
    
    /* 
     * Activity methods
     * 
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	// Starts loading at creation so an ad may already be loaded by the first
    	// showInterstitialUnity call.
    	ReloadAdmobInterstitial();
    } 

  /* Performance Tracking */
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }  
    
    /*
     * called from Unity
     * 
     */
    public void showInterstitialUnity()
    {
    	// Shows the ad only if one is already loaded; otherwise the call does nothing, and the
    	// request is neither queued nor reported to the caller.
    	runOnUiThread(new Runnable() 
    	{
            public void run() 
            {
    	    	boolean isLoaded = (mAdmobInterstitial != null &&
                        mAdmobInterstitial.isLoaded());

    	    	if( isLoaded ) 
    	        {
    	    		mAdmobInterstitial.show();            
    	        } 	    		
            }
        });
    }
    
    public void trackEventUnity( final String category, final String action, final String label, final int value )
    {
    	runOnUiThread(new Runnable() 
    	{
            public void run() 
            {
            	trackEvent(category, action, label, value);
            }
        });
    }

    public void trackScreenUnity( final String screenname )
    {
    	runOnUiThread(new Runnable() 
    	{
            public void run() 
            {
            	trackScreen(screenname);
            }
        });
    }
    
    /**
     * Open a provided URL in an external browser
     * @param url - full url to open
     */
    public void openUrlUnity(final String url)
    {
    	// ACTION_VIEW lets the system pick whichever app handles the parsed URI.
    	runOnUiThread(new Runnable() {
            public void run() {
            	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            	startActivity(browserIntent);
            }
        });
    }

   /**
     * Bring up Google Play to rate this game
     */
    public void rateItUnity()
    {
    	runOnUiThread(new Runnable() {
            public void run() {
            	// The market scheme opens the store page for this app's own package; if no app
            	// handles it, ActivityNotFoundException is caught and logged, and nothing opens.
            	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            	try {
    	    	startActivity(browserIntent);
            	} catch (ActivityNotFoundException e) {
            		Log.v(LogTag, "No app store to rate in");
            	}
            }
        });
    }

    /**
     *  Creates the admob interstitial with a listener that reloads it when closed, then loads an ad
     */    
    private void ReloadAdmobInterstitial()
    {    	
    	runOnUiThread(new Runnable()
    	{
    		public void run()
    		{
		        // The null check means the instance and its listener are built once; later calls
		        // only load a new ad into the same object.
		        if( mAdmobInterstitial == null ) 
		        {
		            mAdmobInterstitial = new InterstitialAd(PrettyMazeActivity.this);
		            mAdmobInterstitial.setAdListener(new AdListener() 
		            {
		                @Override
		                public void onAdOpened() 
		                {
		                    super.onAdOpened();
		                    Log.v(LogTag, "Admob ad was opened!");
		                }
		
		                @Override
		                public void onAdClosed() 
		                {	                    		                    
		                	Log.v(LogTag, "Admob ad was closed!");
		                	// Requesting a fresh ad after each close keeps one ready for the next
		                	// show; the call posts another runnable rather than loading inline.
		                	ReloadAdmobInterstitial();  
		                    super.onAdClosed();
		                }

		                @Override
		                public void onAdFailedToLoad(int errorCode) 
		                {
		                	// A failed load is retried at once with the same instance and request
		                	// settings.
		                	ReloadAdmobInterstitial();
		                }
		            });
		            mAdmobInterstitial.setAdUnitId(AdmobInterstitialID);
		        }	    		        
		        
		        Log.v(LogTag, "Loading Admob Interstitial");
		        mAdmobInterstitial.loadAd(GetAdRequest());
    		}    		        
    	});
    }
    
    public AdRequest GetAdRequest()
    {
    	// Each call builds a new request with the same test device setting, used for every load.
    	return new AdRequest.Builder()
    	.addTestDevice("YOUR_TEST_DEVICE_ID")
        .build();
    }
    
    /* 
     * Internal methods
     *
     */
    private void trackScreen(String screenname)
    {
    	try
    	{
    	EasyTracker tracker = EasyTracker.getInstance(this);
    	// Setting the screen name on the tracker makes the app-view hit sent next carry it, and it
    	// stays set for later hits from the same tracker.
    	tracker.set("&cd", screenname);
    	tracker.send(MapBuilder.createAppView().build());
    	}    	    	
    	catch(Exception e)
    	{
    		// tracking failures are ignored
    	}
    }
    
    private void trackEvent(String category, String action, String label, int value)
    {
    	try
    	{
	    	EasyTracker tracker = EasyTracker.getInstance(this);
	    	// createEvent takes the value as a long, so the int is widened, e.g. 5 becomes 5L.
	    	tracker.send(MapBuilder.createEvent(category, action, label, (long)value).build());
    	}  
    	catch(Exception e)
    	{
    		// tracking failures are ignored
    	}
    }
}
