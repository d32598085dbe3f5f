/*
 * Builds random default device names such as MyPhone_a7Qz. The name is a prefix chosen by the
 * tablet flag, an underscore, then four alphanumeric characters.
 */
package com.obvovan.mfc.ralvirex.model.remote;

import kotlin.random.Random;

public final class DeviceNameGenerator {
    private static final String CHAR_SET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static final char randomChar() {
        // 62 is the length of CHAR_SET, so every character can be drawn. The bound must change
        // whenever the set changes.
        return CHAR_SET.charAt(Random.Default.nextInt(62));
    }

    public static final String generateDeviceName(boolean isTablet) {
        StringBuilder sb = new StringBuilder();
        sb.append(randomChar());
        sb.append(randomChar());
        sb.append(randomChar());
        sb.append(randomChar());
        return (isTablet ? "MyTablet" : "MyPhone") + '_' + sb.toString();
    }
}
