/*
 * Robolectric tests that launch PrettyMazeActivity through the package's launch intent and check
 * what it does by reading the log lines it and the analytics and ad stubs write, and the view
 * intents it starts. Each test gets a fresh, resumed activity from launch(), then compares the
 * concatenated log text for one tag, in order, against the expected sequence.
 */
package com.dallerix.prettymaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrettyMazeActivityTest
{
    private ActivityController<PrettyMazeActivity> launch()
    {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dallerix.prettymaze");
        // Fails the test early if the manifest's launcher activity is not PrettyMazeActivity.
        assertEquals(PrettyMazeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PrettyMazeActivity.class, intent).setup();
    }

    private static String log(String tag)
    {
        // With no entries for the tag the result stays empty, so a comparison against expected
        // text fails.
        String text = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            text += item.msg + "\n";
        }
        return text;
    }

    @Test
    public void launchLoadsAnAdAndTracksTheVisibleSpan()
    {
        ActivityController<PrettyMazeActivity> controller = launch();
        assertEquals("Loading Admob Interstitial\n", log(PrettyMazeActivity.LogTag));
        controller.pause().stop();
        assertEquals("activityStart PrettyMazeActivity\nactivityStop PrettyMazeActivity\n", log("EasyTracker"));
    }

    @Test
    public void interstitialShowsOnceLoadedAndReloadsWhenClosed()
    {
        PrettyMazeActivity activity = launch().get();
        // Runs the ad stub's posted load, so the first show below finds an ad ready.
        shadowOf(Looper.getMainLooper()).idle();
        activity.showInterstitialUnity();
        // Logs nothing: the reload started by closing the first ad has not arrived, because the
        // looper is not idled again.
        activity.showInterstitialUnity();
        assertEquals("Loading Admob Interstitial\nAdmob ad was opened!\nAdmob ad was closed!\n"
                + "Loading Admob Interstitial\n", log(PrettyMazeActivity.LogTag));
    }

    @Test
    public void screenNameStaysForLaterHits()
    {
        PrettyMazeActivity activity = launch().get();
        activity.trackScreenUnity("Maze");
        activity.trackEventUnity("level", "won", "first", 5);
        // The screen name set on the tracker carries into the event hit; fields print in key order
        // from the stub's TreeMap, and the value 5 appears as the string 5.
        assertEquals("activityStart PrettyMazeActivity\nhit {&cd=Maze, &t=appview}\n"
                + "hit {&cd=Maze, &ea=won, &ec=level, &el=first, &ev=5, &t=event}\n", log("EasyTracker"));
    }

    private static void assertViewed(PrettyMazeActivity activity, String uri)
    {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // filterEquals compares action and data but not extras; getNextStartedActivity also takes
        // the intent off the queue.
        assertTrue(view.filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void openUrlViewsTheUrl()
    {
        PrettyMazeActivity activity = launch().get();
        activity.openUrlUnity("https://example.com/help");
        assertViewed(activity, "https://example.com/help");
    }

    @Test
    public void rateItViewsTheStorePage()
    {
        PrettyMazeActivity activity = launch().get();
        activity.rateItUnity();
        assertViewed(activity, "market://details?id=com.dallerix.prettymaze");
        // From here an intent that no installed activity can handle throws
        // ActivityNotFoundException, so the second call passes only if rateItUnity copes with no
        // store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.rateItUnity();
    }
}
