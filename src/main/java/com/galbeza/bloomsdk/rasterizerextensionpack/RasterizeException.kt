package com.galbeza.bloomsdk.rasterizerextensionpack

/**
 * 래스터라이징 처리시 발생할 수 있는 예외
 *
 * @property type Rasterizer 구현 타입. [RasterizerType.id]
 * @property value 예외 종류. `RasterizeException.value*`
 * @param msg 예외에 대한 메시지
 * @param cause 예외의 원인이 된 예외
 */
open class RasterizeException(val type: Int, val value: Int,
                              msg: String = "RasterizeException", cause: Exception? = null):
        Exception(msg, cause) {
    /**
     * The value property holds these plain Int codes, so each number must stay unique and must not
     * be reassigned once used. valueNotYet is set by RasterizeNotYetException, which also carries
     * waitTimeSec. Throwing it through the plain class would drop that wait time.
     */
    companion object {
        /**
         * 예상하지 못한 오류
         */
        const val valueUnexpected = 0
        /**
         * 파일을 여는데 오류가 발생
         *
         * 문서 파싱 과정에서 오류가 발생한 경우
         * ex) 손상된 문서, body 속성이 없는 HTML, 암호문서 문서를 연 경우 등
         */
        const val valueOpenFailed = 1
        /**
         * 메모리가 부족한 경우
         *
         * 메모리가 부족할 경우. (Bitmap 생성 실패, 문서 내 첨부 이미지 로드시 등)
         */
        const val valueOutOfMemory = 2
        /**
         * 입출력 중 오류가 발생한 경우
         */
        const val valueIoError = 3
        /**
         * 암호로 보호된 경우
         *
         * 암호화 된 문서를 열려고 하였을 경우
         */
        const val valueEncrypted = 4
        /**
         * 잘못된 비밀번호 입력
         */
        const val valuePwdWrong = 5
        /**
         * 문서의 전체 크기 제한을 넘었을 경우
         */
        const val valueSizeOver = 6
        /**
         * 허용 페이지수를 넘은 경우
         *
         * 문서의 페이지수가 지정한 최대 페이지수를 넘는 경우
         */
        const val valuePagesOver = 7
        /**
         * 지원하지 않는 포멧인 경우
         */
        const val valueUnsupportedFormat = 8
        /**
         * 서버 연결 자체가 불가능할 경우
         */
        const val valueServerConnection = 9
        /**
         * 서버가 다운된 경우
         */
        const val valueServerDown = 10
        /**
         * 서버 자체 에러난 경우
         */
        const val valueServerInternal = 11
        /**
         * 타임아웃
         */
        const val valueTimeout = 12
        /**
         * protocol spec 상의 index 범위를 넘었을 경우
         */
        const val valueIndexOfBounds = 13
        /**
         * 예외상황은 아니지만 문서변환이 완료되지 않은 경우
         *
         * 문서를 파일로 저장하는 프로세스가 현재 진행중이어서 파일을 읽을 수 없는 경우나,
         * 저장 실패를 했었어도 추후에 성공할 수 있는 상황인 경우
         * RasterizeNotYetException으로 변환하여 사용
         */
        const val valueNotYet = 14
        /**
         * 인쇄가 불가능한 경우
         */
        const val valuePrintNotAllowed = 15
        /**
         * 인쇄를 위한 공간이 부족한 경우
         */
        const val valueStorageFull = 16
    }
}
