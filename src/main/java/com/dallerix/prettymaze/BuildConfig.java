package com.dallerix.prettymaze;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
