package com.obrozo.tutorialplus;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
