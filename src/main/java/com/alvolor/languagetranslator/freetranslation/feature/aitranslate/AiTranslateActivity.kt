package com.alvolor.languagetranslator.freetranslation.feature.aitranslate

import com.alvolor.languagetranslator.freetranslation.databinding.ActivityAiTranslateBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity

/**
 * Hosts the screens of its navigation graph in translate_nav_host.
 */
class AiTranslateActivity : BaseActivity<ActivityAiTranslateBinding>() {
    override fun getActivityBinding() = ActivityAiTranslateBinding.inflate(layoutInflater)
}
