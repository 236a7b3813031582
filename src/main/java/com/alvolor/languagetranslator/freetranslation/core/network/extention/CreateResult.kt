package com.alvolor.languagetranslator.freetranslation.core.network.extention

import com.alvolor.languagetranslator.freetranslation.core.network.model.ResponseError
import com.google.gson.Gson
import retrofit2.Response

/**
 * A 2xx response with a body is a success. Anything else fails with the NetworkException for its
 * status code, carrying the "error" field of the JSON error body when there is one.
 */
fun <T> Response<T>.createResult(): Result<T> {
    val body = body()
    if (isSuccessful && body != null) return Result.success(body)
    val message = try {
        Gson().fromJson(errorBody()?.string(), ResponseError::class.java)?.message
    } catch (e: Exception) {
        null
    } ?: message()
    return Result.failure(
        when (code()) {
            400 -> NetworkException.BadRequestException(message)
            401 -> NetworkException.UnauthorizedException(message)
            403 -> NetworkException.ForbiddenException(message)
            404 -> NetworkException.NotFoundException(message)
            in 500..599 -> NetworkException.ServerErrorException(message)
            else -> NetworkException.UnknownException(message)
        }
    )
}

@JvmName("createResultOf")
fun <T> createResult(response: Response<T>): Result<T> = response.createResult()
