package com.galbeza.bloomsdk.rasterizerextensionpack.office

/**
 * Office2Image convert image内容，IO异常
 * 执行类：Office2Image
 * 异常种类：此exception是在客户端调用http接口完成Office2Image convert image操作时服务器处理本操作发生exception
 */
class Office2ImageIOException(
    cmd: Office2ImageCmd,
    msg: String = "",
    cause: Throwable? = null
) : Office2ImageException(cmd, msg, cause)
