/*
 * Shows a horizontal bar with the source and target language labels and a swap button. The bar is
 * inflated from its binding, and the children are exposed through getters so the host can set text
 * and listeners. At construction it reads one optional colour attribute. If present, that colour
 * tints both labels' text and drawables and the swap icon, so all of them match.
 */
package com.alvolor.languagetranslator.freetranslation.core.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.setDrawableColor
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutLanguageBarBinding

class LanguageBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block, so the inflated children exist before attributes are applied.
     */
    private val binding: LayoutLanguageBarBinding =
        LayoutLanguageBarBinding.inflate(LayoutInflater.from(context), this)

    val languageFrom: TextView
        get() = binding.languageFrom

    val languageTo: TextView
        get() = binding.languageTo

    val swapButton: ImageView
        get() = binding.swapButton

    val languageToLayout: FrameLayout
        get() = binding.languageToLayout

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.LanguageBarView).apply {
            try {
                binding.apply {
                    // Resource ids are non-zero, so 0 means the attribute is absent and the
                    // layout's own colours stay.
                    val colorRes = getResourceId(R.styleable.LanguageBarView_lbTextColor, 0)
                    if (colorRes != 0) {
                        // The attribute holds a resource id, so it is resolved to a colour value
                        // against the current theme.
                        val textColor = ContextCompat.getColor(context, colorRes)
                        languageFrom.apply {
                            setTextColor(textColor)
                            setDrawableColor(textColor)
                        }
                        languageTo.apply {
                            setTextColor(textColor)
                            setDrawableColor(textColor)
                        }
                        // SRC_IN keeps the icon's shape and alpha but replaces its colours with
                        // textColor.
                        swapButton.setColorFilter(
                            textColor, PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            } finally {
                recycle()
            }
        }
        // Set in code after the constructor has read attributes, so it overrides any orientation
        // given in XML.
        orientation = HORIZONTAL
    }
}
