/*
 * Reads every file in the licenses asset folder once, at construction, into title/text entries and
 * then signals a "licenses" change to observers.
 */
package com.obvovan.mfc.ralvirex.model.license

import android.content.Context
import com.obvovan.mfc.ralvirex.model.observable.BaseObservable
import java.io.InputStreamReader

class LicenseRepositoryImpl(context: Context) : BaseObservable(), LicenseRepository {
    private var _licenses: List<LicenseInfo> = listOf()

    override val licenses: List<LicenseInfo>
            get() = _licenses


    init {
        loadLicenses(context)
    }

    private fun loadLicenses(ctx: Context) {
        try {
            // A null asset listing returns early, leaving the list empty with no notification.
            _licenses = ctx.assets.list("licenses")?.map {
                val s = ctx.assets.open("licenses/$it").use { inputStream ->
                    InputStreamReader(inputStream).use { reader -> reader.readText() }
                }
                // The title is the file name with ".txt" removed, so "apache.txt" becomes
                // "apache".
                LicenseInfo(it.replace(".txt", ""), s)
            } ?: return

            notifyChanged("licenses")
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }
}
