/*
 * Open, stateless base class that subclasses may extend.
 */
package com.galbeza.bloomsdk.copy.serio

open class SerioEvent {
}
