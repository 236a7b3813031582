/*
 * Builds a chat-style panel by inflating its layout into itself and setting button visibility,
 * margins, the mic's rotation and its drawables from XML attributes. It then attaches a linear
 * RecyclerView backed by a ConversationAdapter. The cvSwapped flag is read from the attributes
 * before the adapter is created and is passed to its constructor. The host uses the exposed
 * buttons and calls addMessage, clearAndAddMessage or getLastMessage. Each of these delegates to
 * the adapter, and the two add calls then scroll to the position the adapter returns.
 */
package com.alvolor.languagetranslator.freetranslation.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.models.ConversationMessageModel
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutConversationBinding
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType

class ConversationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout. The property
     * is declared above the init block, so it is ready before init(attrs) runs.
     */
    private val binding: LayoutConversationBinding =
        LayoutConversationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * False unless cvSwapped is true; it is fixed once the adapter is built at the end of init.
     */
    private var rotationEnabled: Boolean = false

    /**
     * The buttons are exposed so the host can attach listeners; none are set here.
     */
    val micButton: ImageView
        get() = binding.micButton

    val upButton: View
        get() = binding.upButton

    val kbdButton: View
        get() = binding.keyboardButton

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Attribute values are read by their index in R.styleable.ConversationView
        context.obtainStyledAttributes(attrs, R.styleable.ConversationView).apply {
            try {
                binding.apply {
                    // If cvButtonsEnabled is false, all three buttons become GONE and their own
                    // visibility attributes are ignored. If it is true, each hidden button is
                    // INVISIBLE and keeps its space in the layout.
                    if (getBoolean(R.styleable.ConversationView_cvButtonsEnabled, true)) {
                        with(upButton) {
                            visibility =
                                if (getBoolean(R.styleable.ConversationView_cvUpVisible, true)) {
                                    View.VISIBLE
                                } else {
                                    View.INVISIBLE
                                }
                        }
                        with(keyboardButton) {
                            visibility =
                                if (getBoolean(R.styleable.ConversationView_cvKeyboardVisible, true)) {
                                    View.VISIBLE
                                } else {
                                    View.INVISIBLE
                                }
                        }
                        with(micButton) {
                            visibility =
                                if (getBoolean(R.styleable.ConversationView_cvMicShown, true)) {
                                    View.VISIBLE
                                } else {
                                    View.INVISIBLE
                                }
                        }
                    } else {
                        upButton.visibility = View.GONE
                        keyboardButton.visibility = View.GONE
                        micButton.visibility = View.GONE
                    }

                    // INVISIBLE rather than GONE, so the hidden area still takes up its room in
                    // the layout.
                    conversationLayout.visibility =
                        if (getBoolean(R.styleable.ConversationView_cvAreaVisible, true)) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }

                    with(conversationLayout) {
                        // The default of -1 marks an absent attribute, and only values above 0 are
                        // applied, so 0 cannot clear a margin set in the layout XML. For example,
                        // cvMarginTop=24px sets the top margin to 24 and keeps the other three.
                        var verticalMargin =
                            getDimensionPixelSize(R.styleable.ConversationView_cvMarginTop, -1)
                        if (verticalMargin > 0) {
                            val params = layoutParams as ConstraintLayout.LayoutParams
                            params.setMargins(
                                params.leftMargin, verticalMargin, params.rightMargin, params.bottomMargin
                            )
                        }
                        // The bottom margin is read after the top one has been applied, so
                        // params.topMargin carries the new top value.
                        verticalMargin =
                            getDimensionPixelSize(R.styleable.ConversationView_cvMarginBottom, -1)
                        if (verticalMargin > 0) {
                            val params = layoutParams as ConstraintLayout.LayoutParams
                            params.setMargins(
                                params.leftMargin, params.topMargin, params.rightMargin, verticalMargin
                            )
                        }
                    }
                    rotationEnabled = getBoolean(R.styleable.ConversationView_cvSwapped, false)
                    if (rotationEnabled) {
                        micButton.rotation = 180f
                    }
                    // A null drawable leaves the layout's own background or image in place.
                    getDrawable(R.styleable.ConversationView_cvConversationBackground)?.let {
                        conversationLayout.background = it
                    }

                    getDrawable(R.styleable.ConversationView_cvMicSrc)?.let {
                        micButton.setImageDrawable(it)
                    }
                }
            } finally {
                // Recycled in finally, so the TypedArray is released even if a read throws; no
                // attribute is read after this.
                recycle()
            }
        }
        // This runs after the attributes are read, so the adapter gets the final rotationEnabled
        // value.
        binding.recyclerConversation.run {
            layoutManager = LinearLayoutManager(context)
            adapter = ConversationAdapter(rotationEnabled)
        }
    }

    fun addMessage(message: ConversationMessageModel) {
        // The cast relies on the adapter set in init. The returned position is scrolled to so the
        // new message is visible.
        val pos = (binding.recyclerConversation.adapter as ConversationAdapter).addMessage(message)
        binding.recyclerConversation.scrollToPosition(pos)
    }

    /**
     * Same as addMessage, but the adapter clears its list first, so the returned position is where
     * the single message sits.
     */
    fun clearAndAddMessage(message: ConversationMessageModel) {
        val pos =
            (binding.recyclerConversation.adapter as ConversationAdapter).clearAndAddMessage(message)
        binding.recyclerConversation.scrollToPosition(pos)
    }

    fun getLastMessage(directionType: DirectionType = DirectionType.FROM): String {
        return (binding.recyclerConversation.adapter as ConversationAdapter).getLastMessage(directionType)
    }
}
