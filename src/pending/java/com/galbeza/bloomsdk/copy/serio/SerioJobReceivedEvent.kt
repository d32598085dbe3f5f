/*
 * Marks that the job was received, and it carries no data.
 */
package com.galbeza.bloomsdk.copy.serio

class SerioJobReceivedEvent : SerioEvent()
