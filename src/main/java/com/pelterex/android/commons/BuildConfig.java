package com.pelterex.android.commons;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
