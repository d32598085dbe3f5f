/*
 * Declares a Retrofit service whose methods each POST to a path relative to the base URL of the
 * Retrofit instance that builds it. Every method returns an unexecuted Call of raw ResponseBody,
 * so callers run it and parse the reply themselves. upload, convert and getConvertedData send a
 * whole RequestBody, while analyze and cancelProcess send one multipart part. getConvertedData is
 * streamed, so its body is read from the connection rather than buffered in memory.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface Office2Image {

    /**
     * Get File ID
     */
    @POST("getFileId/")
    fun getFileId(): Call<ResponseBody>

    /**
     * Get Capability
     */
    @POST("getCapability/")
    fun getCapability(): Call<ResponseBody>

    /**
     * Upload File
     */
    @POST("upload/")
    fun upload(@Body fileBody: RequestBody): Call<ResponseBody>

    /**
     * Analyze
     */
    @Multipart
    @POST("analyze/")
    fun analyze(@Part analyzeParam: MultipartBody.Part): Call<ResponseBody>

    /**
     * Convert
     */
    @POST("convert/")
    fun convert(@Body convertParam: RequestBody): Call<ResponseBody>

    /**
     * Get Converted Data
     */
    @POST("getConvertedData/")
    @Streaming
    fun getConvertedData(@Body downloadParam: RequestBody): Call<ResponseBody>

    /**
     * Cancel Process
     */
    @Multipart
    @POST("cancelProcess/")
    fun cancelProcess(@Part cancelParam: MultipartBody.Part): Call<ResponseBody>
}
