/*
 * Bundles an IntentSender, an optional fill-in Intent and two flag ints into a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: sender, fill-in
 * Intent, mask, values.
 */
package activityresult

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable wrapper for an [IntentSender] together with an optional fill-in [Intent]
 * and flag values.
 */
@SuppressLint("BanParcelableUsage")
class IntentSenderRequest(
    @JvmField val intentSender: IntentSender,
    @JvmField val fillInIntent: Intent?,
    @JvmField val flagsMask: Int,
    @JvmField val flagsValues: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores each object with its class name, which is why the reader passes a
        // class loader. A null fillInIntent is written as a null entry and read back as null.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest?> =
            object : Parcelable.Creator<IntentSenderRequest?> {
                override fun createFromParcel(inParcel: Parcel): IntentSenderRequest? {
                    return IntentSenderRequest(
                        intentSender = inParcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                        fillInIntent = inParcel.readParcelable(Intent::class.java.classLoader),
                        flagsMask = inParcel.readInt(),
                        flagsValues = inParcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<IntentSenderRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
