/*
 * Declares typed key-value storage: writes for scalars and arrays, nullable reads and removal by
 * key.
 */
package com.obvovan.mfc.ralvirex.model.data

interface Config {
    fun write(key:String, value:Int)
    fun write(key:String, value:Long)
    fun write(key:String, value:String)
    fun write(key:String, value:Boolean)
    fun write(key:String, value:Array<Int>)
    fun write(key:String, value:Array<String>)
    fun write(key:String, value:BooleanArray)

    /**
     * Every read takes an optional fallback that is null by default and returns a nullable type;
     * callers such as CounterImpl add their own default with the elvis operator.
     */
    fun readInt(key:String, def:Int?=null):Int?
    fun readLong(key:String, def:Long?=null):Long?
    fun readString(key:String, def:String?=null):String?
    fun readBoolean(key:String, def:Boolean?=null):Boolean?

    fun readIntArray(key:String, def:Array<Int>?=null):Array<Int>?
    fun readStringArray(key:String, def:Array<String>?=null):Array<String>?
    fun readBooleanArray(key:String, def:BooleanArray?=null):BooleanArray?

    fun remove(key:String)
}
