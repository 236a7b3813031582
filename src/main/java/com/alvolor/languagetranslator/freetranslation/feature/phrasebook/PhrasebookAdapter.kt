/*
 * A RecyclerView adapter lists phrasebook categories in the language chooser's row layout. The
 * list lives in a var that setItems replaces wholesale before redrawing every row. Each bound row
 * shows the category's name and icon and sends a tap to onCategoryClick with that row's category.
 */
package com.alvolor.languagetranslator.freetranslation.feature.phrasebook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.languagetranslator.freetranslation.core.models.PhraseModel
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutLanguageChooserItemBinding

/**
 * Lists the phrasebook categories, each row with its name and icon.
 */
class PhrasebookAdapter(
    private var categories: List<PhraseModel>,
    private val onCategoryClick: (PhraseModel) -> Unit
) : RecyclerView.Adapter<PhrasebookAdapter.ViewHolder>() {

    /**
     * It is inner so that bind can reach the adapter's onCategoryClick.
     */
    inner class ViewHolder(private val binding: LayoutLanguageChooserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: PhraseModel) {
            binding.title.setText(category.name)
            binding.icon.setImageResource(category.image)
            // The listener is set again on every bind, so a recycled row reports the category it
            // now shows, not the one it showed before.
            binding.root.setOnClickListener { onCategoryClick(category) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutLanguageChooserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(categories[position])

    override fun getItemCount() = categories.size

    /**
     * There is no diffing: the list reference is swapped and every row is rebound, even when only
     * one item changed.
     */
    fun setItems(items: List<PhraseModel>) {
        categories = items
        notifyDataSetChanged()
    }
}
