package com.obvovan.mfc.ralvirex.util

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The web page calls the app back on the redirect URI with its result added; EntryActivity reads
 * the type from the host and the destination from the first path segment.
 */
@RunWith(RobolectricTestRunner::class)
class RedirectUtilTest {
    private fun readBack(uri: String): Pair<RedirectUtil.RedirectType, RedirectUtil.RedirectDest> {
        val data = Uri.parse("$uri?token=abc&cancel=1")
        val type = RedirectUtil.RedirectType.values().find { it.type == data.host } ?: RedirectUtil.RedirectType.NONE
        val dest = data.path?.split("/")?.getOrNull(1)?.let { segment ->
            RedirectUtil.RedirectDest.values().find { it.dest == segment } ?: RedirectUtil.RedirectDest.NONE
        } ?: RedirectUtil.RedirectDest.NONE
        return type to dest
    }

    @Test
    fun everyTypeAndDestinationComesBackFromTheCallback() {
        for (type in RedirectUtil.RedirectType.values().filter { it != RedirectUtil.RedirectType.NONE }) {
            for (dest in listOf(RedirectUtil.RedirectDest.HOME, RedirectUtil.RedirectDest.SETUP)) {
                assertEquals(type to dest, readBack(RedirectUtil.createRedirectUri(type, dest, "")))
                assertEquals(type to dest, readBack(RedirectUtil.createRedirectUri(type, dest, "E12345")))
            }
        }
    }
}
