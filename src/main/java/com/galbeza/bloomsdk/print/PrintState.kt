/*
 * Enumerates the states a print job can report; no transitions are defined here.
 */
package com.galbeza.bloomsdk.print

enum class PrintState {
    UPDATING,
    WAITING,
    TRANSFERRING,
    PRINTING,
    DONE,
    CANCELED,
    ERROR
}
