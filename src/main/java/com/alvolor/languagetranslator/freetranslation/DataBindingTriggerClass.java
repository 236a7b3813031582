/*
 * Declares a public class with no fields or methods.
 */
package com.alvolor.languagetranslator.freetranslation;

public class DataBindingTriggerClass {
}
