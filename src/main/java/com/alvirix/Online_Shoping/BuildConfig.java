package com.alvirix.Online_Shoping;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
