package com.alvolor.languagetranslator.freetranslation.feature.camera

import com.alvolor.languagetranslator.freetranslation.databinding.ActivityCameraBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseActivity

/**
 * Hosts the screens of its navigation graph in translate_nav_host.
 */
class CameraActivity : BaseActivity<ActivityCameraBinding>() {
    override fun getActivityBinding() = ActivityCameraBinding.inflate(layoutInflater)
}
