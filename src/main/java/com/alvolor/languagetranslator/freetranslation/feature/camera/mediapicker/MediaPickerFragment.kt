/*
 * Shows gallery items in a three-column grid and opens the cropper when one is tapped. On view
 * creation it sets up the grid and its tap callback, routes the app bar's up and premium buttons
 * to this fragment's onClick, then starts two collectors tied to the view lifecycle. One collector
 * hides the premium button once subscription state reports true. The other drives the progress bar
 * and fills the grid and item count from the first album in the view model's state.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.mediapicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentMediaPickerBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.camera.cropper.CropperFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acting as the View.OnClickListener lets a single onClick serve both app bar buttons, telling
 * them apart by view id.
 */
class MediaPickerFragment : BaseFragment<FragmentMediaPickerBinding>(), View.OnClickListener {

    private val viewModel by viewModel<MediaPickerViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        collectAdsState()
        collectUiState()
    }

    private fun initView() {
        binding.gallery.layoutManager =
            GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)

        binding.gallery.adapter = PickerAdapter { item ->
            navigateToCropper(item.contentUri)
        }
    }

    private fun initListeners() {
        binding.appBarLayout.apply {
            premiumButton.setOnClickListener(this@MediaPickerFragment)
            upButton.setOnClickListener(this@MediaPickerFragment)
        }
    }

    private fun collectAdsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isSubscriptionEnabled().flowWithLifecycle(lifecycle).collect {
                // A null subscription value leaves the premium button as it is; true hides it and
                // false shows it.
                it?.let {
                    binding.appBarLayout.premiumButton.isVisible = !it
                }
            }
        }
    }

    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { state ->
                binding.progressBar.isVisible = state.isLoading
                // Only the first album is shown; with an empty album list the grid and count keep
                // their previous contents.
                if (state.albums.isNotEmpty()) {
                    (binding.gallery.adapter as PickerAdapter).setList(state.albums[0].albumData)
                    val itemsCount = state.albums[0].albumData.size
                    // The count picks the plural form and is also substituted into the text, so 1
                    // gets the singular form and 5 the plural one.
                    binding.itemsCount.text =
                        resources.getQuantityString(R.plurals.items, itemsCount, itemsCount)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch, so the click does nothing.
        when (v?.id) {
            binding.appBarLayout.upButton.id -> {
                findNavController().popBackStack()
            }

            binding.appBarLayout.premiumButton.id -> {
                requireActivity().showPaywall()
            }
        }
    }

    private fun navigateToCropper(uri: String) {
        // The cropper receives the tapped item's content URI as a string, with its languages bar
        // turned off.
        val bundle = bundleOf(
            CropperFragment.PHOTO_URI_KEY to uri,
            CropperFragment.LANGUAGES_BAR_ENABLED to false
        )
        findNavController().navigate(
            R.id.action_mediaPickerFragment_to_cropperFragment,
            args = bundle
        )
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMediaPickerBinding {
        return FragmentMediaPickerBinding.inflate(inflater, container, false)
    }
}
