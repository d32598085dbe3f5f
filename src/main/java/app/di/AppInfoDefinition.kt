/*
 * Koin definition that builds a TrackingLogger for the App, passing its installed version name and
 * a "bflog" folder under the app's files directory.
 */
package app.di

import app.logging2.TrackingLogger
import com.obvovan.mfc.ralvirex.App
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppInfoDefinition(
    val app: App
) : (Scope, ParametersHolder) -> Any {

    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Flag 0 asks for no extra package data, and a null versionName becomes an empty string.
        val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
        return TrackingLogger(
            application = app,
            version = packageInfo.versionName ?: "",
            outDir = File(app.filesDir, "bflog")
        )
    }
}
