package com.syrirex.mobilepublicservice;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
