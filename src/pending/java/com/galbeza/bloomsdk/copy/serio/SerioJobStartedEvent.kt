/*
 * Marks that the job has started, and it carries no data.
 */
package com.galbeza.bloomsdk.copy.serio

class SerioJobStartedEvent : SerioEvent()
