package com.galbeza.bloomsdk.rasterizerextensionpack.office

/**
 * 在info时，excel子任务尚为处理完了，
 * 注意：对于info而言这种情况可能是一整个实际工作的一部分，所以应该和其他的错误种类切开处理
 */
class Office2ImageSvrNotYetException(
    cmd: Office2ImageCmd,
    errorCode: String,
    val leftTime: Int,
    msg: String = ""
) : Office2ImageSvrException(cmd, errorCode, msg) {
}
