/*
 * Shows gallery items as rounded, centre-cropped thumbnails in a RecyclerView and reports taps
 * through the constructor callback. The caller pushes each new list through setList. That method
 * picks between a DiffUtil pass and a plain notify, depending on whether the old and new lists
 * have items. Binding, counting and stable ids all read the same mItemList.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.mediapicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.getDpToPx
import com.alvolor.languagetranslator.freetranslation.core.models.GalleryData
import com.alvolor.languagetranslator.freetranslation.databinding.ViewPickerItemBinding

class PickerAdapter(
    private val mediaClickCallback: (GalleryData) -> Unit
) : RecyclerView.Adapter<PickerAdapter.PickerViewHolder>() {
    private var mItemList = listOf<GalleryData>()

    init {
        // Stable ids come from GalleryData.id in getItemId, so two items in one list should not
        // share an id.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return mItemList[position].id
    }

    fun setList(itemList: List<GalleryData>) {
        // Diff only when both lists have content; otherwise refresh or insert everything
        if (mItemList.isNotEmpty() && itemList.isNotEmpty()) {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return mItemList.size
                }

                override fun getNewListSize(): Int {
                    return itemList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Items match only when they are the same object, not merely equal. A rebuilt
                    // list with equal copies shows up as removals plus insertions, and
                    // areContentsTheSame is consulted only for shared instances.
                    return mItemList[oldItemPosition] === itemList[newItemPosition]
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    val newItem = itemList[newItemPosition]
                    val oldItem = mItemList[oldItemPosition]
                    return newItem.id == oldItem.id &&
                        newItem.contentUri == oldItem.contentUri &&
                        newItem.isSelected == oldItem.isSelected
                }
            })
            // The new list must be in place before dispatching, because the rebinds triggered by
            // the update read mItemList.
            mItemList = itemList
            result.dispatchUpdatesTo(this)
        } else {
            mItemList = itemList
            // An empty new list, or a previously empty one, skips diffing. For example, going from
            // 5 items to 0 does a full refresh, while going from 0 items to 5 calls
            // notifyItemRangeInserted(0, 5).
            if (mItemList.isEmpty()) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeInserted(0, mItemList.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        val binding =
            ViewPickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        val data: GalleryData = mItemList[position]

        holder.bind(data)
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    inner class PickerViewHolder(val binding: ViewPickerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GalleryData) {
            Glide.with(binding.root.context)
                    .load(item.contentUri)
                    .transform(CenterCrop(), RoundedCorners(getDpToPx(8)))
                    .error(R.drawable.ic_nologo_48)
                    .into(binding.preview)
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                mediaClickCallback(item)
            }
        }
    }
}
