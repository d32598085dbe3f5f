package com.obvovan.mfc.ralvirex

import android.util.Log

import com.obvovan.mfc.ralvirex.mock.MockAnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.log.ConsoleLogger
import com.obvovan.mfc.ralvirex.model.log.FileLogger
import com.obvovan.mfc.ralvirex.model.log.LogConfig
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.log.Logger
import com.obvovan.mfc.ralvirex.util.SerializeUtil

import java.io.File

import app.logging2.SettingsListener

import org.koin.core.module.Module

fun Module.loggersDeclaration(app: App){
    // Built once per Koin container; everything that injects Logger shares this instance.
    single<Logger> {
        // Logging settings come from log.config; without it, log to the console at ERROR level
        val file = File(app.getExternalFilesDir(null), "log.config")
        val deserialized = if(file.exists()) {
            SerializeUtil.deserialize(file.readText(), LogConfig::class.java)
        } else {
            LogConfig().apply {
                level = "ERROR"
            }
        }
        // Enum valueOf throws IllegalArgumentException if the configured level is not an exact
        // LogLevel constant name.
        val level = LogLevel.valueOf(deserialized.level)
        Log.d("RalviRex", "Logging: ${deserialized.type}@${level}")
        // Only the exact type "File" writes to log.txt; any other type value logs to the console.
        when(deserialized.type){
            "File" -> FileLogger(File(app.getExternalFilesDir(null), "log.txt"), level)
            else -> ConsoleLogger("RalviRex", level)
        }
    }
    single<AnalyticsLogger> {
        // CN-region builds use MockAnalyticsLogger, which needs the Logger singleton; others use
        // the usage logger storing under filesDir/bflog, the one instance AppModule binds as the
        // SettingsListener, so settings and analytics events share one queue.
        if (BuildConfig.REGION_CN) {
            MockAnalyticsLogger(
                logger = get<Logger>()
            )
        } else {
            get<SettingsListener>() as AnalyticsLogger
        }
    }

}
