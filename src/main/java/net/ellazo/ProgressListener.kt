package net.ellazo

/** Told the fraction (0 to 1) of an upload written so far. */
interface ProgressListener {
    fun onProgress(progress: Float)
}
