/*
 * Bundles a status code, which defaults to -1, with optional judge info and an exception.
 */
package taldalin

data class TaldaLinCheckerResult(
    /***
     * 成否のステータスコードを受け取ります
     */
    val statusCode: Int = -1,

    /***
     * 判定情報を受け取ります
     */
    val info: TaldaLinCheckerJudgeInfo? = null,

    val exception: Exception? = null

)
