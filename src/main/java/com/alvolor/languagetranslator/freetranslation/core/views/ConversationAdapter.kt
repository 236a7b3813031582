/*
 * Shows translated chat messages in a RecyclerView, one row per ConversationMessageModel. Each row
 * has two pairs of text views: messagesSwapped, fixed at construction, picks the pair, and each
 * message's direction picks which view in that pair gets text. addMessage and clearAndAddMessage
 * change the list and redraw all rows, and getLastMessage reads back the latest one.
 */
package com.alvolor.languagetranslator.freetranslation.core.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvolor.languagetranslator.freetranslation.core.models.ConversationMessageModel
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutConversationItemBinding
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType

class ConversationAdapter(
    private val messagesSwapped: Boolean
) : RecyclerView.Adapter<ConversationAdapter.ViewHolder>() {

    private var messages: MutableList<ConversationMessageModel> = mutableListOf()

    inner class ViewHolder(private val binding: LayoutConversationItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(message: ConversationMessageModel) {
            // In swapped mode the text roles flip: a FROM row shows its translation and a TO row
            // shows its original message.
            if (messagesSwapped) {
                binding.swappedFromMessage.text = if (message.direction == DirectionType.FROM) message.translation else ""
                binding.swappedToMessage.text = if (message.direction == DirectionType.TO) message.message else ""
            } else {
                binding.fromMessage.text = if (message.direction == DirectionType.FROM) message.message else ""
                binding.toMessage.text = if (message.direction == DirectionType.TO) message.translation else ""
            }

            // Visibility follows the text just set, so the unused pair and any blank side are
            // GONE. For example, an unswapped FROM row shows only fromMessage.
            binding.fromMessage.visibility = if (!messagesSwapped && !binding.fromMessage.text.isBlank()) View.VISIBLE else View.GONE
            binding.toMessage.visibility = if (!messagesSwapped && !binding.toMessage.text.isBlank()) View.VISIBLE else View.GONE

            binding.swappedFromMessage.visibility = if (messagesSwapped && !binding.swappedFromMessage.text.isBlank()) View.VISIBLE else View.GONE
            binding.swappedToMessage.visibility = if (messagesSwapped && !binding.swappedToMessage.text.isBlank()) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutConversationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(messages[position])
    }

    override fun getItemCount(): Int = messages.size

    fun addMessage(item: ConversationMessageModel): Int {
        messages.add(item)
        notifyDataSetChanged()
        // Index of the appended item, e.g. 2 when the list already held two.
        return messages.size - 1
    }

    fun clearAndAddMessage(item: ConversationMessageModel): Int {
        messages.clear()
        messages.add(item)
        notifyDataSetChanged()
        return messages.size - 1
    }

    /**
     * Returns "" when the list is empty. Otherwise it returns the last row's original message for
     * FROM and its translation for any other direction, whatever that row's own direction is.
     */
    fun getLastMessage(directionType: DirectionType): String {
        return if (messages.isEmpty()) {
            ""
        } else {
            val lastMessage = messages[messages.lastIndex]
            if (directionType == DirectionType.FROM) lastMessage.message else lastMessage.translation
        }
    }
}
