package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2st

import android.widget.ImageView
import com.alvolor.languagetranslator.freetranslation.R

/**
 * Shows the play icon when showPlay is true, else the pause icon.
 */
fun ImageView.showPlayIcon(showPlay: Boolean, isEnabled: Boolean = true) {
    setImageResource(if (showPlay) R.drawable.ic_play_red_72 else R.drawable.ic_pause_red_72)
    this.isEnabled = isEnabled
}
