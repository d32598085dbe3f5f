/*
 * Holds one shared log tag built with WorkManager's Logger prefix helper.
 */
package belbetor

import androidx.work.Logger

object BelbeTorTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
