package com.alvolor.languagetranslator.freetranslation.core.network

/**
 * Nothing here ties responseData or failMessage to isSuccessfull; both may be null on either
 * outcome.
 */
interface APIResponse {
    var isSuccessfull: Boolean
    var responseData: ResponseData?
    var failMessage: String?
}
