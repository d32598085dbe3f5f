/*
 * Marks that the job printed one page, and carries no data.
 */
package com.galbeza.bloomsdk.copy.serio

class SerioJobOnePagePrintedEvent : SerioEvent()
