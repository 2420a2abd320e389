package org.cocos2dx.lighting;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
