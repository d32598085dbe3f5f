package com.galbeza.bloomsdk.rasterizerextensionpack

import java.io.File

/**
 * Rasterizer 구현 인터페이스
 *
 * 문서의 각 페이지를 이미지로 변환하는 기본 기능들을 정의
 *
 *
 * 런타임 상황에서 발생할 수 있는 예외는
 * [RasterizeException]을 통해 처리한다.
 * 예외 처리에 대한 구체적인 동작은
 * 구현 클래스에서 명시한다.
 *
 */
interface Rasterizer : AutoCloseable {

    /**
     * 문서의 명세 정보
     */
    val documentInfo: DocumentInfo

    /**
     * 문서를 변환 작업에 필요한 메타 정보
     */
    var param: RasterizeParameter

    /**
     * 래스터라이저 구현 타입
     *
     * @see [RasterizerType]
     */
    val type: RasterizerType

    /**
     * rasterize 수행. [param] 매개변수의 srcFile(파일 전체)의 중 특정 페이지에 해당하는 이미지들을 생성한다.
     *
     * @param index 이미지로 변환할 페이지 번호 (range: 0 ~ [DocumentInfo.totalPageCount] - 1)
     * @return 파일이 저장된 위치
     * @throws RasterizeException rasterize 수행 도중 문제가 생길 경우
     *
     * - [RasterizeException.valueServerConnection]: 서버와의 연결 실패.
     * - [RasterizeException.valueServerDown]: 서버가 다운된 경우.
     * - [RasterizeException.valueServerInternal]: 서버에서 error가 발생한 경우.
     * - [RasterizeException.valueTimeout]: 시간을 초과한 경우.
     * - [RasterizeException.valueOutOfMemory]: rasterize 수행 중 메모리 부족이 발생한 경우.
     * - [RasterizeException.valueIndexOfBounds]: 파라미터 [index]가 지정된 범위를 벗어났을 경우.
     * - [RasterizeException.valueUnexpected]: 이 문서에 대한 어떤 작업도 성공할 수 없는 실패.
     *
     * 특정 문서에 대한 작업의 실패 가능성이 여전히 남아있는 경우에는 아래 exception을 사용한다
     * - [RasterizeException.valueIoError]: [index]번째 페이지 변환시 입출력 중 오류가 발생한 경우
     * - [RasterizeException.valueNotYet]: [index]번째 페이지 변환이 아직 되지 않은 경우
     * - [RasterizeException.valueUnexpected]: [index]번째 페이지 변환에 실패한 경우
     */
    fun rasterize(index: Int): File
}
