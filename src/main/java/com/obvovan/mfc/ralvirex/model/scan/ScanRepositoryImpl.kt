/*
 * Maintains the list of ScanResult2 entries, each backed by a directory holding an info.json, plus
 * an auto-clean rule stored in PreferenceStore. The constructor loads the rule and the stored
 * results, runs a clean pass, and notifies observers. Adding a result writes its file, appends it,
 * notifies, and cleans again; removing one deletes its directory. DATE cleaning drops downloaded,
 * non-favorite results older than N days. SIZE cleaning drops the oldest such results until the
 * total size is within N MB. A ReentrantLock guards the list while it is changed.
 */
package com.obvovan.mfc.ralvirex.model.scan

import app.ui.observe.WeakObserverList
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import logging.Logger
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ScanRepositoryImpl: WeakObserverList(), ScanSessionView {

    private val triggerKey = "scanbox.config.trigger"

    private val valueKey = "scanbox.config.value"

    private val logger: Logger = GlobalContext.get().get()

    private val results = mutableListOf<ScanResult2>()

    private val lock: ReentrantLock = ReentrantLock()

    /**
     * Stays NONE/0 until init replaces it with the stored rule.
     */
    private var cleanConfig: AutoCleanConfig = AutoCleanConfig(AutoCleanTrigger.NONE, 0)

    init {
        // get values
        lock.withLock {
            val preference = GlobalContext.get().get<PreferenceStore>()
            val trigger = preference.getInteger(triggerKey, null)
            val value = preference.getString(valueKey, null)

            // The trigger is stored as an enum ordinal and a missing key means NONE; an
            // out-of-range ordinal throws ArrayIndexOutOfBoundsException, and a non-numeric value
            // string throws NumberFormatException.
            cleanConfig = AutoCleanConfig(
                    AutoCleanTrigger.values()[trigger ?: 0],
                    value?.toLong() ?: 0
            )
        }

        // load stored results
        lock.withLock {
            results.clear()
            results.addAll(ScanResult2.ScanResultUtils.loadAll())
        }
        // Called outside the block above; clearScanResults takes the lock itself.
        clearScanResults()

        notifyObservers("scanResults")
        notifyObservers("cleanConfig")
    }

    /**
     * Rewrites info.json for a result under the lock without changing the list, then notifies
     * observers, passing the result.
     */
    override fun observeScanResults(result: ScanResult2) {
        lock.withLock {
            val directory = result.directory

            val json = SerializeUtil.toJson3(result)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(directory, "info.json")
            file.writeText(json, Charsets.UTF_8)
        }

        notifyObservers(result, "scanResults")
    }

    override fun stopObservingScanResults(result: ScanResult2) {
        logger.debug("ScanRepositoryImpl::remove id=${result.scanId}")
        lock.withLock {
            // deleteResults changes the list, so it runs under the lock.
            deleteResults(arrayOf(result))
        }

        notifyObservers("scanResults")
        notifyListeners("scanResults", ListEventType.REMOVE, result)
    }

    override fun observeScanStatus(result: ScanResult2) {
        logger.debug("ScanRepositoryImpl::add id=${result.scanId}")

        // The file is written before the result joins the list, so by the time listeners hear ADD,
        // info.json already exists.
        val directory = result.directory
        val json = SerializeUtil.toJson3(result)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, "info.json")
        file.writeText(json, Charsets.UTF_8)

        lock.withLock {
            results.add(result)
        }
        notifyObservers("scanResults")
        notifyListeners("scanResults", ListEventType.ADD, result)

        // Cleaning after each add means a new result can push older eligible results out under the
        // SIZE rule.
        clearScanResults()
    }

    override fun clearScanResults() {
        when(cleanConfig.trigger) {
            AutoCleanTrigger.NONE -> {
                // do nothing
            }
            AutoCleanTrigger.DATE -> {
                logger.debug("ScanRepositoryImpl::executeCleanByDate")
                var modified = false
                lock.withLock {
                    // The value is in days and the arithmetic is Long; for example, 7 gives 7 ×
                    // 86,400,000 = 604,800,000 ms.
                    val expiredMillis = cleanConfig.value * 24 * 60 * 60 * 1000

                    val currentTime = Date().time
                    // A zero or negative value turns date cleaning off; otherwise only
                    // non-favorite DOWNLOADED results past the age limit are removed.
                    if (expiredMillis > 0) {
                        //期限切れのファイルを抽出
                        val targetResults = results.filter {
                            (currentTime - it.modifiedDate.time) > expiredMillis &&
                                    !it.favorite &&
                                    it.state == ScanResultState.DOWNLOADED
                        }.toTypedArray()

                        if (targetResults.isNotEmpty()) {
                            deleteResults(targetResults)
                            modified = true
                        }
                    }
                }
                if (modified) {
                    notifyObservers("scanResults")
                }
            }
            AutoCleanTrigger.SIZE -> {
                logger.debug("ScanRepositoryImpl::executeCleanBySize")
                var modified = false
                lock.withLock {
                    val fileSizes = ArrayList<Long>(results.size)
                    results.mapTo(fileSizes) {
                        it.dataSize
                    }
                    var value = fileSizes.sum()

                    // The value is in megabytes; for example, 500 gives 524,288,000 bytes to
                    // compare against the summed dataSize.
                    val maximumMB = cleanConfig.value * (1024 * 1024)
                    if (maximumMB > 0) {
                        // Each round removes the single oldest eligible result by modifiedDate and
                        // subtracts its size. Favorites still count toward the total, so the loop
                        // can stop above the limit once nothing eligible remains. For example, 600
                        // MB against a 500 MB limit, minus a 150 MB oldest result, leaves 450 MB
                        // and stops.
                        while (value > maximumMB && results.isNotEmpty()) {
                            val targetResults = results
                                    .filter { !it.favorite && it.state == ScanResultState.DOWNLOADED }
                                    .minByOrNull { it.modifiedDate }
                                    ?.let { arrayOf(it) }
                            if (targetResults != null) {
                                value -= targetResults[0].dataSize
                                deleteResults(targetResults)
                                logger.error("ScanRepositoryImpl::executeCleanBySize cleaned remain=$value / $maximumMB")
                                modified = true
                            } else {
                                break
                            }
                        }
                    }
                }
                if (modified) {
                    notifyObservers("scanResults")
                }
            }
        }
    }

    override fun getScanResults(): List<ScanResult2> {
        // Returns the backing list itself, not a copy, and reads it without taking the lock.
        return results
    }

    /**
     * Saving a new rule runs no clean pass; it first applies at the next add or at construction.
     */
    override fun setScanFilter(config: AutoCleanConfig) {
        cleanConfig = config

        GlobalContext.get().get<PreferenceStore>().also {
            it.putInteger(cleanConfig.trigger.ordinal, triggerKey)
            it.putString(valueKey, cleanConfig.value.toString())
        }

        notifyObservers("cleanConfig")
    }

    override fun getScanFilter(): AutoCleanConfig {
        return cleanConfig
    }

    /**
     * The caller must hold the lock; every entry equal to each given result is removed after its
     * directory is deleted.
     */
    private fun deleteResults(results: Array<ScanResult2>) {
        results.forEach { result ->
            result.directory.deleteRecursively()

            this.results.removeAll { it == result }
        }
    }
}
