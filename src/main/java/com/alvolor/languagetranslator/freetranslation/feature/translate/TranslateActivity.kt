package com.alvolor.languagetranslator.freetranslation.feature.translate

import com.alvolor.languagetranslator.freetranslation.databinding.ActivityTranslateBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity

/**
 * Hosts the screens of its navigation graph in translate_nav_host.
 */
class TranslateActivity : BaseActivity<ActivityTranslateBinding>() {
    override fun getActivityBinding() = ActivityTranslateBinding.inflate(layoutInflater)
}
