package com.alvolor.languagetranslator.freetranslation.core.network

/**
 * Nothing here ties responseData or failMessage to isSuccessful; both may be null on either
 * outcome.
 */
interface APIResponse {
    var isSuccessful: Boolean
    var responseData: ResponseData?
    var failMessage: String?
}
