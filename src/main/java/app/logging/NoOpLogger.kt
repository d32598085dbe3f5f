/*
 * Logger that discards every message and ignores configuration changes; each read of config builds
 * a fresh default LoggerConfig.
 */
package app.logging

import com.galbeza.bloomsdk.logging.LogLevel
import logging.Logger
import logging.LoggerConfig

/**
 * 日志实现：完全不输出。
 */
class NoOpLogger : Logger {
    override var config: LoggerConfig
        get() = LoggerConfig(LoggerConfig.Builder())
        set(_) { /* 忽略配置 */ }

    override fun log(logLevel: LogLevel, message: String, e: Throwable?) = Unit
}
