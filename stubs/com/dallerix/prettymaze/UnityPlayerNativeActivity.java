/*
 * Stand-in for the player activity of a Unity build: the engine is not rebuilt here.
 */
package com.dallerix.prettymaze;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity
{
}
