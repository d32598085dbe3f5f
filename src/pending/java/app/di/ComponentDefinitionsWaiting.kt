/*
 * Holds the two ComponentDefinitions cases that invoke does not handle. Index 7 builds a
 * LicenseList from the text files under the assets "licenses" folder, and index 13 builds a
 * ConnectionService from the scope's CounterSource and PreferenceStore. Any other index returns
 * null, so a caller has to check for null or fall back.
 */
package app.di

import analytics.FirebaseAnalyticsTracker
import android.content.Context
import app.connection.ConnectionService
import app.discovery.NsdDeviceSearcher
import app.license.LicenseEntry
import app.license.LicenseList
import com.galbeza.bloomsdk.capability.AddressFinderImpl
import com.galbeza.bloomsdk.onlineconfig.NetworkOnlineConfigClient
import com.galbeza.bloomsdk.wlansetup.waw3.SetupSession
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ControlImpl
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.obvovan.mfc.ralvirex.model.data.CounterSource
import com.obvovan.mfc.ralvirex.model.data.DataItem
import com.obvovan.mfc.ralvirex.model.data.ImageCacheImpl
import com.obvovan.mfc.ralvirex.model.data.KeyStoreValueStore
import com.obvovan.mfc.ralvirex.model.data.MediaStoreGateway
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.SerialNameStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceDetector
import com.obvovan.mfc.ralvirex.model.data.print.PrinterServiceImpl
import com.obvovan.mfc.ralvirex.model.home.HomeBadgeViewModel
import com.obvovan.mfc.ralvirex.model.home.HomeIconManagerImpl
import com.obvovan.mfc.ralvirex.model.notification.internal.MessageRepositoryImpl
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.model.scan.ScannerServiceImpl
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel
import java.io.InputStreamReader
import net.ellazo.ApiClientImpl
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ComponentDefinitions.invoke's branches whose classes are still in src/pending; each goes back into its when
 * as its class lands (this file then goes).
 */
internal fun ComponentDefinitions.invokeWaiting(p1: Scope, p2: ParametersHolder): Any? = when (index) {
            7 -> {
                // Requires a Context in the resolving scope; a missing one throws here, outside
                // the try.
                val context = p1.get<Context>(null, null)
                val licenses = LicenseList(2)
                // Preset to an empty list so that the object returned after any later failure
                // still has a license list set.
                licenses.setLicenses(emptyList<LicenseEntry>())
                // Reads every license text from the assets folder.
                try {
                    val folder = "licenses"
                    // When list yields null, neither setter below runs and the empty list stays.
                    val files = context.assets.list(folder)
                    if (files != null) {
                        val list = ArrayList<LicenseEntry>()
                        for (i in files) {
                            // Each entry is opened as licenses/<name>, and both use blocks close
                            // the stream even if reading throws.
                            context.assets.open("$folder/$i").use { input ->
                                InputStreamReader(input).use { reader ->
                                    val text = reader.readText()
                                    // The title drops every ".txt", not only a suffix: "mit.txt"
                                    // becomes "mit" and "a.txt.md" becomes "a.md".
                                    list.add(LicenseEntry(i.replace(".txt", ""), text))
                                }
                            }
                        }
                        // Set only after every file has been read, so a failure on any one file
                        // leaves no partial list.
                        licenses.setLicenses(list)
                        licenses.setFolder(folder)
                    }
                    licenses
                } catch (e: Exception) {
                    // Any exception is printed and swallowed, and the LicenseList is still
                    // returned with the empty list from above.
                    e.printStackTrace()
                    licenses
                }
            }
            13 -> {
                // Both arguments come from the resolving scope, so a missing definition throws
                // during creation.
                ConnectionService(
                    p1.get<CounterSource>(null, null),
                    p1.get<PreferenceStore>(null, null)
                )
            }
            else -> null
}
