/*
 * A RecyclerView adapter that shows a list of LanguageModel rows, each displaying the language
 * name and passing taps to the onItemPressed callback. Rows are inflated from the item layout
 * binding in onCreateViewHolder and filled by position in onBindViewHolder, while setItems
 * replaces the whole list and redraws every row.
 */
package com.alvolor.languagetranslator.freetranslation.feature.chooselanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutChooseLanguageItemBinding

class ChooseLanguageAdapter(
    private var languages: List<LanguageModel>,
    private val onItemPressed: (LanguageModel) -> Unit = {}
) :
    RecyclerView.Adapter<ChooseLanguageAdapter.ViewHolder>() {
    inner class ViewHolder(private val binding: LayoutChooseLanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(language: LanguageModel) {
            binding.title.text = language.languageName
            // The listener is reset on every bind, so a recycled row always reports the language
            // it currently shows.
            binding.root.setOnClickListener {
                onItemPressed.invoke(language)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutChooseLanguageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = languages[position]
        holder.bind(data)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    fun setItems(items: List<LanguageModel>) {
        this.languages = items
        // With no diffing, this rebinds every visible row even if only one item changed.
        notifyDataSetChanged()
    }
}
