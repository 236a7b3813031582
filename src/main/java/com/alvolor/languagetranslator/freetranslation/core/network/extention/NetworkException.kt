/*
 * A sealed set of network failures, each with an optional message, so a `when` over
 * NetworkException must handle every subtype.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.extention

sealed class NetworkException(message: String?) : java.lang.Exception(message) {
    class BadRequestException(message: String?) : NetworkException(message)
    class UnauthorizedException(message: String?) : NetworkException(message)
    class ForbiddenException(message: String?) : NetworkException(message)
    class NotFoundException(message: String?) : NetworkException(message)
    class ServerErrorException(message: String?) : NetworkException(message)
    class BlockedException(message: String?) : NetworkException(message)
    /**
     * A singleton with a fixed message for the user, so it can be matched by identity instead of
     * by instance checks.
     */
    data object NoNetwork : NetworkException("Check your network connection")
    class UnknownException(message: String? = null) : NetworkException(message)
}
