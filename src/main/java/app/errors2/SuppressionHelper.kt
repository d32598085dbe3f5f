package app.errors2

import app.errors.SuppressedExceptions

/**
 * Adds suppressed exceptions, using the base implementation on Android SDK versions below 19.
 */
open class SuppressionHelper : SuppressedExceptions() {

    final override fun addSuppressedSafely(
        cause: Throwable,
        exception: Throwable,
    ) {
        // Null when the Android build class is not available, as on a plain JVM.
        val sdkVersion = SdkVersion.sdkInt
        // Throwable.addSuppressed only exists from API 19, so older levels use the base
        // implementation.
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressedSafely(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {
        /** Android SDK level read by reflection; null when unavailable or not positive. */
        @JvmField
        val sdkInt: Int? =
            try {
                // Read by reflection so this class loads without the Android framework.
                with(Class.forName("android.os.Build\$VERSION")) {
                    getField("SDK_INT").get(null) as? Int
                }?.takeIf { it > 0 }
            } catch (e: Throwable) {
                null
            }
    }
}
