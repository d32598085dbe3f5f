/*
 * Keeps a SessionConfig that drives the logger settings and the notification sync interval, stored
 * as JSON in the OPEN_SESAME directory. On construction a saved sesame.json is applied. Without
 * one, a config built from the current settings is written to default_sesame.json so that reset
 * can restore it. setValue applies a config and saves it as sesame.json. reset restores the
 * default and deletes both files.
 */
package com.obvovan.mfc.ralvirex.model.data

import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.google.gson.Gson
import java.io.File
import logging.Logger
import logging.LoggerConfig
import org.koin.core.context.GlobalContext

class SesameConfigManager : ConfigStore {

    private val directory = GlobalContext.get().get<DirectoryProvider>()
        .getDirectory(DirectoryType.OPEN_SESAME)
    private val logger = GlobalContext.get().get<Logger>()
    /**
     * Reassigned by readConfigFile on each successful read and by writeConfigFile on each
     * successful write, not only by init.
     */
    private lateinit var config: SessionConfig

    init {
        var initialConfig = readConfigFile("sesame.json")
        if (initialConfig != null) {
            setValue(initialConfig)
        } else {
            // defaults taken from the current logger configuration
            initialConfig = SessionConfig(
                SessionConfig.LogSession(
                    logger.config.logLevel,
                    logger.config.showThread,
                    logger.config.showStackTrace,
                    logger.config.stackTraceDepth,
                    logger.config.logLevelWhitelist
                ),
                SessionConfig.OfferSession(
                    GlobalContext.get().get<NotificationController>().getSyncIntervalMins()
                )
            )
            // Only the default file is written here, so the logger keeps its settings and
            // sesame.json stays absent.
            writeConfigFile(initialConfig, "default_sesame.json")
        }
        config = initialConfig
    }

    override fun setTitle(title: String) {}

    override fun isReady(): Boolean =
        GlobalContext.get().get<PreferenceStore>().getBoolean("open_sesame", false) ?: false

    override fun getValue(): SessionConfig? = config

    override fun setValue(value: SessionConfig?) {
        // Throws NullPointerException for a null value, although the parameter type allows null.
        value!!
        val oldConfig = logger.config
        // Copies the tag, formatters and printers from the current config, so only the session
        // fields change.
        val newConfig = LoggerConfig.Builder().apply {
            tag = oldConfig.tag
            logLevel = value.logSession.logLevel
            logLevelWhitelist = value.logSession.logLevelWhitelist
            showThread = value.logSession.showThread
            showStackTrace = value.logSession.showStackTrace
            stackTraceDepth = value.logSession.stackTraceDepth
            threadFormatter = oldConfig.threadFormatter
            errorFormatter = oldConfig.errorFormatter
            throwableFormatter = oldConfig.throwableFormatter
            stackTraceFormatter = oldConfig.stackTraceFormatter
            printers.apply {
                addAll(oldConfig.printers)
            }
        }
        logger.config = newConfig.build()

        GlobalContext.get().get<NotificationController>()
            .setSyncIntervalMins(value.offerSession.inappSyncIntervalMins)

        writeConfigFile(value, "sesame.json")
    }

    override fun reset() {
        GlobalContext.get().get<PreferenceStore>()
            .remove("open_sesame")

        // If the default file cannot be read, the logger and sync interval keep their current
        // values, yet sesame.json is still deleted.
        readConfigFile("default_sesame.json")?.also {
            config = it
            setValue(it)
        }
        deleteConfigFile("sesame.json")
        // After this, a later reset has no default to restore until a new instance writes one
        // again.
        deleteConfigFile("default_sesame.json")
    }

    fun readConfigFile(filename: String): SessionConfig? {
        val file = File(directory, filename)
        // A missing or unreadable file returns null without logging.
        if (file.exists().not() || file.canRead().not()) return null

        try {
            config = Gson().fromJson(file.readText(), SessionConfig::class.java)
        } catch (ex: Exception) {
            logger.error("Failed to read sesame.json", ex)
            return null
        }

        return config
    }

    fun deleteConfigFile(filename: String) {
        try {
            val file = File(directory, filename)
            if (file.exists())
                file.delete()
        } catch (ex: Exception) {
            logger.error("Failed to delete sesame.json", ex)
        }
    }

    fun writeConfigFile(config: SessionConfig, filename: String) {
        try {
            val file = File(directory, filename)
            file.writeText(Gson().toJson(config))
            this.config = config
        } catch (ex: Exception) {
            GlobalContext.get().get<Logger>().error("Failed to write sesame.json", ex)
        }

    }
}
