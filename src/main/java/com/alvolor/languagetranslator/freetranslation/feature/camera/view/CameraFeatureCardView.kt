/*
 * A card that inflates its layout into itself and fills it from XML attributes: the title text
 * from cfcTitle, and the image from cfcImage only when a drawable is given.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutCameraFeatureCardBinding

class CameraFeatureCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views to the card, and this initializer
     * runs before the init block because it is declared first.
     */
    private val binding: LayoutCameraFeatureCardBinding =
        LayoutCameraFeatureCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.CameraFeatureCardView).apply {
            try {
                binding.title.text = getString(R.styleable.CameraFeatureCardView_cfcTitle)
                // With no drawable, the image keeps the visibility set in the layout.
                getDrawable(R.styleable.CameraFeatureCardView_cfcImage)?.let { drawable ->
                    binding.image.apply {
                        setImageDrawable(drawable)
                        visibility = View.VISIBLE
                    }
                }
            } finally {
                // The finally block makes the TypedArray get recycled even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

}
