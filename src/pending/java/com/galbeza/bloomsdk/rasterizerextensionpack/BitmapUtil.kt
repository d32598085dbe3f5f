package com.galbeza.bloomsdk.rasterizerextensionpack

import android.graphics.Bitmap
import android.system.ErrnoException
import android.system.OsConstants
import java.io.File
import java.io.IOException

/**
 * Rasterizer 동작 과정에서 사용할 수 있는 Bitmap 유틸 클래스
 */
object BitmapUtil {

    /**
     * 비트맵을 생성한다.
     *
     * 비트맵 생성 시 out of memory 에러가 발생하는 경우 exception 을 변환하여 처리한다.
     * - `OutOfMemoryError` -> [RasterizeException.valueOutOfMemory]
     *
     * @param width 생성할 이미지의 가로 크기
     * @param height 생성할 이미지의 세로 크기
     * @param config 생성할 이미지의 색체계
     * @param type exception 발생 시 사용할 rasterizer type 정보.
     * @return 비트맵 인스턴스
     * @throws RasterizeException 생성시 out of memory 가 발생하는 경우.
     */
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config, type: RasterizerType): Bitmap {
        try {
            return Bitmap.createBitmap(width, height, config)
        } catch (e : OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it is converted here and callers
            // only need to catch RasterizeException. The cause parameter takes an Exception, so
            // the error survives only as message text.
            throw RasterizeException(type.id,
                RasterizeException.valueOutOfMemory, e.toString())
        }
    }

    /**
     * 비트맵을 파일로 저장한다.
     *
     * @param bitmap 파일로 저장할 비트맵 인스턴스
     * @param to 저장할 파일 위치
     * @param type exception 발생 시 사용할 rasterizer type 정보
     * @throws RasterizeException 파일 저장 실패 시
     */
    fun saveBitmap(bitmap: Bitmap, to: File, type: RasterizerType) {

        fun Bitmap.isEnoughSpace(to: File): Boolean {
            // This is a rough bound against the uncompressed size, e.g. 1000x1000 ARGB_8888 gives
            // 4,000,000 bytes. A file with no parent counts as 0 bytes free and is reported as
            // storage full.
            return (to.parentFile?.usableSpace ?: 0L) >= this.byteCount
        }

        try {
            to.outputStream().use {
                val success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)

                if (!success) {
                    try {
                        // compress returning false gives no reason. Free space is checked
                        // afterwards to tell a full disk apart from other failures.
                        // RasterizeException is not an IOException, so it passes through the outer
                        // catch unchanged.
                        throw when {
                            // check free space
                            !bitmap.isEnoughSpace(to) -> RasterizeException(type.id,
                                RasterizeException.valueStorageFull,
                                "no space left on device")
                            else -> RasterizeException(type.id,
                                RasterizeException.valueIoError,
                                "bitmap compress failed, cannot save bitmap")
                        }
                    } catch (e: SecurityException) {
                        // Reading usableSpace can throw SecurityException. That is still reported
                        // as an IO error, with the cause kept.
                        throw RasterizeException(type.id,
                            RasterizeException.valueIoError,
                            "bitmap compress failed, check free space failed", e)
                    }
                }
            }
        } catch (e: IOException) {
            // Only an ErrnoException cause with ENOSPC maps to storage full. Any other cause, or
            // none at all, becomes an IO error.
            throw when ((e.cause as? ErrnoException)?.errno) {
                OsConstants.ENOSPC -> RasterizeException(type.id,
                    RasterizeException.valueStorageFull,
                    "no space left on device", e)
                else -> RasterizeException(type.id,
                    RasterizeException.valueIoError, "io exception", e)
            }
        }
    }
}
