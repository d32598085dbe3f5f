/*
 * Maps integer codes to supply types such as cartridge or tank.
 */
package com.galbeza.bloomsdk.status

enum class SuppliesType(val rawValue: Int) {
   UNKNOWN(-1),
   /**
    * カートリッジ有り、ただし他のどのタイプも以降しない
    */
   CARTRIDGE(0),
   /**
    * シンプルなカートリッジ
    */
   SIMPLE_CARTRIDGE(1),
   /**
    * タンク
    */
   TANK(2);
   companion object {
       @JvmStatic
       fun fromInt(value: Int): SuppliesType {
           // Codes 0 to 2 map to their type; any other code, such as 5, gives UNKNOWN.
           return values().firstOrNull { it.rawValue == value } ?: UNKNOWN
       }
   }
}
