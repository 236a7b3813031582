/*
 * A CardView that inflates a feature-card layout into itself and fills it once, when built, from
 * its XML attributes: two title lines, an optional shared label color, an optional image and a
 * new-feature badge flag. Nothing is updated after construction.
 */
package com.alvolor.languagetranslator.freetranslation.feature.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutFeatureCardBinding

class FeatureCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    CardView(context, attrs, defStyleAttr) {

    /**
     * The property initializer runs before the init block below, so the child views already exist
     * when the attributes are read.
     */
    private val binding = LayoutFeatureCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.FeatureCardView).apply {
            try {
                binding.titleTop.text = getString(R.styleable.FeatureCardView_fcTitleTop)
                binding.titleBottom.text = getString(R.styleable.FeatureCardView_fcTitleBottom)

                // A default of 0 means no color reference was given; a raw color literal also
                // yields 0, so only referenced colors apply.
                val color = getResourceId(R.styleable.FeatureCardView_fcLabelColor, 0)
                if (color != 0) {
                    val colorInt = ContextCompat.getColor(context, color)
                    binding.titleTop.setTextColor(colorInt)
                    binding.titleBottom.setTextColor(colorInt)
                }

                val drawable = getDrawable(R.styleable.FeatureCardView_fcImage)
                // With no image the view keeps the visibility set in its layout.
                if (drawable != null) {
                    binding.image.apply {
                        setImageDrawable(drawable)
                        isVisible = true
                    }
                }

                binding.newFeature.isVisible = getBoolean(R.styleable.FeatureCardView_fcNewBadge, false)
            } finally {
                // The TypedArray must be recycled after use, and finally does this even if a
                // lookup above throws.
                recycle()
            }
        }
    }
}
