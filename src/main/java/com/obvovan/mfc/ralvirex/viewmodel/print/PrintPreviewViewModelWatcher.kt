/*
 * Polls about once a second while the coroutine scope is active, comparing the current time with
 * the view model's last notification time, which it reads under the model's read lock. Once more
 * than 90 seconds pass without an update, it posts a converted connection exception to the model's
 * error and stops.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import com.galbeza.bloomsdk.print.PrintConnectException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.Date
import kotlin.concurrent.read

/**
 * 印刷応答待ちタイムアウトを監視する。
 *
 * 最終通知時刻が一定時間更新されない場合は "no response" エラーとして扱う。
 *
 * @param model 監視対象の印刷プレビューのViewModel
 */
suspend fun CoroutineScope.watchPrintTimeout(model: PrintPreviewViewModel) {
    while (isActive) {
        delay(1000L)
        val now = Date().time
        // A null last time falls back to now, so the gap is zero and no timeout can fire until a
        // time is recorded.
        val last = model.lock.read { model.lastNotifiedTime.value ?: now }
        if (now - last > 90000L) {
            // No response timeout error.
            val error = PrintConnectException(
                3,
                "No response from device after 90000 ms"
            )
            model.error.postValue(error.toRalviRexException())
            break
        }
    }
}
