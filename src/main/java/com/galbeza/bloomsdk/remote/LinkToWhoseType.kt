package com.galbeza.bloomsdk.remote

/** Whose online account a printer is linked to: nobody, the signed-in user, another account. */
enum class LinkToWhoseType {
    NONE,
    ME,
    ANOTHER,
    UNKNOWN,
}
