/*
 * Mutable default APIResponse: unsuccessful, no responseData, and failMessage empty rather than
 * null.
 */
package com.alvolor.languagetranslator.freetranslation.core.network

class ApiResponseImpl : APIResponse {
    override var isSuccessful: Boolean=false
    override var responseData: ResponseData? = null
    override var failMessage: String? = ""

}
