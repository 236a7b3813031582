package com.alvolor.languagetranslator.freetranslation.feature.phrasebook.category

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvolor.languagetranslator.freetranslation.core.models.PhrasebookCategoryModel
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutPhrasebookCategoryItemBinding
import com.alvolor.languagetranslator.freetranslation.databinding.LayoutPhrasebookWordItemBinding

/**
 * onItemPressed receives the category's adapter position and the tapped word's index within its
 * subheading.
 */
class PhrasebookCategoryAdapter(
    private var categories: List<PhrasebookCategoryModel>,
    private val onItemPressed: (Int, Int) -> Unit
) : RecyclerView.Adapter<PhrasebookCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: LayoutPhrasebookCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, category: PhrasebookCategoryModel) {
            val context = binding.root.context

            binding.title.text = category.heading

            // Remove all previous views from the words layout
            binding.wordsLayout.removeAllViews()

            // For each word in the subheading, inflate the item layout and add it to the words layout
            category.subheading.forEachIndexed { index, word ->
                LayoutPhrasebookWordItemBinding.inflate(LayoutInflater.from(context)).also {
                    // Inflated without a parent, so the item root's XML layout params are dropped
                    // and addView applies the container's defaults.
                    with(it) {
                        this.word.text = word
                        binding.wordsLayout.addView(this.root)
                        // Position is captured at bind time; setItems redraws every row, so
                        // captured values are rebound after data changes.
                        this.root.setOnClickListener { onItemPressed(position, index) }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflate the item layout and create ViewHolder instance
        val binding =
            LayoutPhrasebookCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Bind data to the ViewHolder
        holder.bind(position, categories[position])
    }

    override fun getItemCount(): Int {
        // Return the size of the categories list
        return categories.size
    }

    // Function to update the adapter's data and refresh the view
    fun setItems(items: List<PhrasebookCategoryModel>) {
        // Keeps the given list reference; later changes to that list show only after another
        // notify.
        categories = items
        notifyDataSetChanged()
    }
}
