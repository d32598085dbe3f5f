package app.text2;

/**
 * System dependent line separator char-sequence of the current platform (default: \n)
 */
public final class LineSeparator {
    /**
     * system dependent line separator (default: \n)
     */
    public static final String lineSeparator = System.getProperty("line.separator", "\n");
}
