package com.galbeza.bloomsdk.rasterizerextensionpack

/**
 * 예외상황은 아니지만 문서변환이 완료되지 않은 경우.
 *
 * 문서를 파일로 저장하는 프로세스가 현재 진행중이어서 파일을 읽을 수 없는 경우나,
 * 저장 실패를 했었어도 추후에 성공할 수 있는 상황인 경우
 *
 * @property waitTimeSec 문서변환 처리가 완료될 때까지 기다려야하는 시간(초 단위).
 */
class RasterizeNotYetException(type: Int, val waitTimeSec: Int,
                               msg: String = "RasterizeNotYetException") :
        RasterizeException(type, RasterizeException.valueNotYet, msg)
