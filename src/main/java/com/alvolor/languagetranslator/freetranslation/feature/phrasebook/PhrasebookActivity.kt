package com.alvolor.languagetranslator.freetranslation.feature.phrasebook

import com.alvolor.languagetranslator.freetranslation.databinding.ActivityPhrasebookBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity

/**
 * Hosts the screens of its navigation graph in translate_nav_host.
 */
class PhrasebookActivity : BaseActivity<ActivityPhrasebookBinding>() {
    override fun getActivityBinding() = ActivityPhrasebookBinding.inflate(layoutInflater)
}
