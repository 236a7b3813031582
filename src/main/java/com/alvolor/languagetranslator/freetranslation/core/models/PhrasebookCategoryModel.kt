/*
 * Holds a phrasebook heading with lists of subheadings and translated strings; all default to
 * empty.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

data class PhrasebookCategoryModel(
    var heading:String="",
    var subheading:ArrayList<String> = arrayListOf(),
    var translated:ArrayList<String> = arrayListOf()
)
