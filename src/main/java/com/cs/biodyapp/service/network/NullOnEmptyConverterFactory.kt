/*
 * Returns null instead of parsing when a response body is declared empty. Every other body is
 * delegated to the next converter factory registered after this one.
 */
package com.cs.biodyapp.service.network

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

object NullOnEmptyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate: Converter<ResponseBody, Any?> = retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter<ResponseBody, Any?> { body -> delegate.convertIfNotEmpty(body) }
    }

    /**
     * Only a known length of 0 counts as empty. An unknown length of -1 still goes to the
     * delegate.
     */
    private fun Converter<ResponseBody, Any?>.convertIfNotEmpty(body: ResponseBody): Any? =
        if (body.contentLength() != 0L) convert(body) else null
}
