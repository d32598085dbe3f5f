/*
 * Holds an activity's result code and optional result Intent, and writes both to and reads them
 * back from a Parcel in one fixed order. toString shows RESULT_OK (-1) and RESULT_CANCELED (0) by
 * name and any other code as its number.
 */
package activityresult

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class ActivityResult(
    @JvmField val data: Intent?,
    @JvmField val resultCode: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val resultCodeString = when (resultCode) {
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }
        return "ActivityResult{resultCode=$resultCodeString, data=$data}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // This presence flag tells the reader whether an Intent follows: 1 is followed by the
        // Intent's own data, and 0 by nothing.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult?> =
            object : Parcelable.Creator<ActivityResult?> {
                override fun createFromParcel(inParcel: Parcel): ActivityResult? {
                    // Named arguments are evaluated in the order written here, so the result code
                    // is read before the flag, matching the write order, even though the
                    // constructor lists data first.
                    return ActivityResult(
                        resultCode = inParcel.readInt(),
                        data = if (inParcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(inParcel)
                    )
                }

                override fun newArray(size: Int): Array<ActivityResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
