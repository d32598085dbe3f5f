package com.galbeza.bloomsdk.onlineconfig

/**
 * The online-functions settings a remote function works with. Callers only hold it; no member is
 * read yet.
 */
interface OnlineConfig
