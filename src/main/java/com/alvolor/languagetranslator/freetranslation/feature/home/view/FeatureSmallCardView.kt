/*
 * A smaller CardView holding one title and an optional image, filled once at construction from its
 * XML attributes. It follows the same steps as the larger feature card but has no badge and no
 * second title.
 */
package com.alvolor.languagetranslator.freetranslation.feature.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutFeatureSmallCardBinding

class FeatureSmallCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    CardView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is inflated before the attributes are applied.
     */
    private val binding = LayoutFeatureSmallCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.FeatureSmallCardView).apply {
            try {
                // A missing attribute gives null, which leaves the title empty.
                binding.title.text = getString(R.styleable.FeatureSmallCardView_fscTitle)

                // A value of 0 means no color reference, so the layout's own text color stays.
                val color = getResourceId(R.styleable.FeatureSmallCardView_fscLabelColor, 0)
                if (color != 0) {
                    val colorInt = ContextCompat.getColor(context, color)
                    binding.title.setTextColor(colorInt)
                }

                // The image is only made visible when a drawable is supplied.
                val drawable = getDrawable(R.styleable.FeatureSmallCardView_fscImage)
                if (drawable != null) {
                    binding.image.apply {
                        setImageDrawable(drawable)
                        isVisible = true
                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is released even on failure.
                recycle()
            }
        }
    }
}
