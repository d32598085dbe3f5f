/*
 * Holds one private delay constant of 30.
 */
package com.obvovan.mint;

public final class ProgressButtonKt {
    private static final long animation_wait_delay = 30L;
}
