package com.km.love.stickers;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
