/*
 * Marks that the job scanned one page, and carries no data.
 */
package com.galbeza.bloomsdk.copy.serio

class SerioJobOnePageScannedEvent : SerioEvent()
