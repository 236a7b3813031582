/*
 * Inflates the app bar layout into this FrameLayout and applies its XML attributes once at
 * construction: title text and the visibility of the done and premium buttons. The getters expose
 * the inflated child views for callers to configure.
 */
package com.alvolor.languagetranslator.freetranslation.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutAppBarBinding

class AppBarView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    private val binding = LayoutAppBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Must come after the binding property, because initializers and init blocks run in
     * declaration order and init(attr) writes into binding.
     */
    init {
        init(attr)
    }

    val title: TextView
        get() = binding.title

    val upButton: ImageView
        get() = binding.upButton

    val premiumButton: ImageView
        get() = binding.premiumButton

    val doneButton: TextView
        get() = binding.doneButton

    private fun init(attr: AttributeSet?) {
        val attrs = context.obtainStyledAttributes(attr, R.styleable.AppBarView)
        try {
            binding.title.text = attrs.getString(R.styleable.AppBarView_abBarTitle)
            // Done stays GONE unless the attribute is true, while premium shows unless it is set
            // false.
            binding.doneButton.visibility = if (attrs.getBoolean(R.styleable.AppBarView_abDoneVisible, false)) VISIBLE else GONE
            binding.premiumButton.visibility = if (attrs.getBoolean(R.styleable.AppBarView_abPremiumVisible, true)) VISIBLE else GONE
        } finally {
            attrs.recycle()
        }
    }
}
