package com.obvovan.mfc.ralvirex;

/** Build flags the code reads: the default (non-CN) region flavor, production release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean REGION_CN = false;
    public static final boolean CA_PROD = true;
}
