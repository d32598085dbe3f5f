package com.galbeza.bloomsdk.rasterizerextensionpack.office

/**
 * Office2Image convert image内容，http server接口异常
 * 执行类：Office2Image
 * 异常种类：此exception是在客户端调用http接口完成Office2Image convert image操作时服务器处理本操作发生exception，
 * 其中在调用服务器的网络通讯失败，或者返回的httpstatus非200时以此exception的派生类出现
 */
open class Office2ImageSvrException(
    cmd: Office2ImageCmd,
    val errorCode: String,
    msg: String = "",
    cause: Exception? = null
) : Office2ImageException(cmd, msg, cause) {

}
