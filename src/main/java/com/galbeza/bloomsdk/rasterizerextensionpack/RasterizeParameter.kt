package com.galbeza.bloomsdk.rasterizerextensionpack

import java.io.File

/**
 * 문서 rasterize 작업에 사용될 매개변수
 *
 * @param srcFile 래스터라이징 처리할 문서 파일 위치.
 * @param cacheDir 임시파일 및 결과 파일들을 저장할 디렉토리 위치.
 * @param outputWidth 결과 파일의 가로 크기 (단위 px)
 * @param outputHeight 결과 파일의 세로 크기 (단위 px)
 * @param antialias 계단 현상 제거 설정. true일 경우 계단현상 제거 처리를 적용한다.
 */
open class RasterizeParameter(var srcFile: File, var cacheDir: File, var outputWidth: Int,
                              var outputHeight: Int, var antialias: Boolean)
