package logging

import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger

// Other names callers use for the app logger and the usage-log recorder.
typealias Logger2 = Logger
typealias AppLogger = AnalyticsLogger
typealias LogService = AnalyticsLogger
typealias LogRecorder = AnalyticsLogger
typealias LogManager = AnalyticsLogger
typealias LogStore = AnalyticsLogger
typealias BfLogger = AnalyticsLogger
typealias SetupServiceLogger = AnalyticsLogger
