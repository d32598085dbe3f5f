/*
 * Describes a Phoenix URL: path gets the prefix phoenix/, so p becomes phoenix/p, and host, query
 * and fragment go to HttpUrlParts unchanged.
 */
package com.galbeza.bloomsdk.phoenix

import app.uri.HttpUrlParts

open class PhoenixRequest(
    host: String?,
    val methodOverride: String?,
    val approvalToken: String?,
    path: String, query: String?,
    fragment: String? = null,
    password: String = ""
) : HttpUrlParts(
    host,
    "phoenix/$path",
    query,
    fragment
)
