package com.calravia.android.KyrgyzUniversityChinese1;

/**
 * Build flag exposed at compile time.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
