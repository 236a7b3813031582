// Stand-in for the Adapty billing SDK (see com.adapty.Adapty).
package com.adapty.utils

class AdaptyError(message: String) : Exception(message)

sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}

fun interface ResultCallback<T> {
    fun onResult(result: AdaptyResult<T>)
}

class TimeInterval private constructor(val millis: Long) {
    companion object {
        val INFINITE = TimeInterval(Long.MAX_VALUE)
    }
}
