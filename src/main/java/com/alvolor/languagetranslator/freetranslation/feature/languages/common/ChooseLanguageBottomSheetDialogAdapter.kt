/*
 * RecyclerView adapter for a single-choice language list in which each row shows a name and a
 * selected or unselected icon. Tapping a row passes its language to the callback, then moves the
 * selection marker by rebinding the old and new rows. setItems swaps in a new list, finds the
 * selected entry by comparing fields, and redraws every row.
 */
package com.alvolor.languagetranslator.freetranslation.feature.languages.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutLanguageChooserItemBinding

class ChooseLanguageBottomSheetDialogAdapter(
    private var languages: List<LanguageModel>,
    private val onItemPressed: (language: LanguageModel) -> Unit
) : RecyclerView.Adapter<ChooseLanguageBottomSheetDialogAdapter.ViewHolder>() {

    // <editor-fold desc="Variables">

    private var selectedPosition: Int = -1

    // </editor-fold>

    // <editor-fold desc="Public Methods">

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutLanguageChooserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(languages[position], position)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    // </editor-fold>

    // <editor-fold desc="Inner Classes">

    inner class ViewHolder(private val binding: LayoutLanguageChooserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(language: LanguageModel, position: Int) = binding.run {
            title.text = language.languageName
            // The icon is set on every bind, so a recycled holder never keeps an earlier row's
            // marker.
            icon.setImageResource(if (position == selectedPosition) R.drawable.ic_selected_22 else R.drawable.ic_unselected_22)
            root.setOnClickListener {
                onItemPressed(language)
                val oldPosition = selectedPosition
                selectedPosition = position
                // Both rows are rebound so only one shows the selected icon; for example, moving
                // from row 2 to row 5 redraws rows 2 and 5.
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="Public Methods">
    fun setItems(items: List<LanguageModel>, selectedLanguage: LanguageModel) {
        languages = items
        // Four fields are compared rather than object identity, so an equal copy of the selected
        // language is still found; the first match wins.
        selectedPosition = items.indexOfFirst {
            it.languageName == selectedLanguage.languageName
                    && it.languageCode == selectedLanguage.languageCode
                    && it.supportedLangCode == selectedLanguage.supportedLangCode
                    && it.languageMeaning == selectedLanguage.languageMeaning
        }
        // Both the list and the selection may change, so every row is redrawn.
        notifyDataSetChanged()
    }
    // </editor-fold>

}
