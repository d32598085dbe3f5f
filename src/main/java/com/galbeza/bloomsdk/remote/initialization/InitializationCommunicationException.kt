/*
 * Initialization exception fixed to code 1, with caller-supplied location and message.
 */
package com.galbeza.bloomsdk.remote.initialization

class InitializationCommunicationException(loc: Int, msg: String) :
    InitializationException(1, loc, msg)
