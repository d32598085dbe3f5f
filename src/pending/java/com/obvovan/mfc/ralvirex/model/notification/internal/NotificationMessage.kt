/*
 * String helpers that parse timestamps and JSON through SerializeUtil.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.obvovan.mfc.ralvirex.util.SerializeUtil
import java.text.SimpleDateFormat
import java.util.Locale

fun String.toDate() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(this)

fun String.jsonToMap() = SerializeUtil.deserializeMap(this)

fun String.jsonToList() = SerializeUtil.deserializeList(this)

/**
 * Pinpoint.sn holds JSON text itself, so it is decoded a second time into a list.
 */
fun String.jsonToSNList() = SerializeUtil.deserialize(this, JsonData::class.java).pinpoint.sn.jsonToList()
