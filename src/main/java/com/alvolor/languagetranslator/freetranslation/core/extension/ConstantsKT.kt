package com.alvolor.languagetranslator.freetranslation.core.extension

object ConstantsKT {
    /**
     * TinyDB key counting the sessions of a user who came from a campaign.
     */
    const val COMP_SESSION_APPOPEN = "comp_session_appopen"

    /**
     * Set when this session was started from a campaign.
     */
    var FROM_CAMPAIGN: Boolean = false
}
