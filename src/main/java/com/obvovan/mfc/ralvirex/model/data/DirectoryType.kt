/*
 * Names app storage areas; each path is the subfolder DirectoryManagerImpl appends to that type's
 * root directory.
 */
package com.obvovan.mfc.ralvirex.model.data

enum class DirectoryType(val path:String){
    SHARE_CONTENT("share_content"),
    CACHE_ICON("cache_icon"),
    CACHE("cache"),
    DEVICE("device"),
    PRINT("print"),
    SCAN("scan"),
    SCAN_RESULT("scan_result"),
    HOME_CUSTOMIZE("home_customize"),
    STATUS("status"),
    COPY("copy"),
    ONLINE_SERVICE("online_service"),
    SUPPLY_SERVICE("supply_service"),
    PROCESS("process"),
    NOTIFICATION("notification"),
    OPEN_SESAME("open_sesame"),
}
