/*
 * Empty marker interface, so any implementing class can fill APIResponse.responseData.
 */
package com.alvolor.languagetranslator.freetranslation.core.network

interface ResponseData {

}
