package com.alvolor.languagetranslator.freetranslation.feature.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentCameraBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import kotlinx.coroutines.launch

/**
 * Camera hub: the live camera or a photo from the gallery, each once its permission is granted.
 */
class CameraFragment : BaseFragment<FragmentCameraBinding>(), View.OnClickListener {

    private var pendingAction = 0

    private val requestPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // An empty result is a request that was cancelled.
            if (result.isNotEmpty() && result.values.all { it }) {
                findNavController().navigate(pendingAction)
            } else {
                PermissionsUtils.showNoPermissionSnackbar(this)
            }
        }

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCameraBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            listOf(appBarLayout.upButton, appBarLayout.premiumButton, cameraLive, photoGallery)
                .forEach { it.setOnClickListener(this@CameraFragment) }
        }
        collectAdsState()
    }

    override fun onDestroyView() {
        maxAdManager.hideNativeAds(binding.adsContainer)
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.appBarLayout.upButton.id -> requireActivity().finish()
            binding.appBarLayout.premiumButton.id -> requireActivity().showPaywall(false)
            binding.cameraLive.id -> openWithPermissions(
                R.id.action_cameraFragment_to_cameraLiveFragment,
                PermissionsUtils.getNotGrantedCameraPermissions(requireContext())
            )
            binding.photoGallery.id -> openWithPermissions(
                R.id.action_cameraFragment_to_mediaPickerFragment,
                PermissionsUtils.getNotGrantedMediaPermissions(requireContext())
            )
        }
    }

    private fun openWithPermissions(action: Int, notGrantedPermissions: List<String>) {
        if (notGrantedPermissions.isEmpty()) {
            findNavController().navigate(action)
        } else {
            pendingAction = action
            requestPermissions.launch(notGrantedPermissions.toTypedArray())
        }
    }

    private fun collectAdsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isAdsEnabled().flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                when (it) {
                    true -> maxAdManager.showNativeAds(requireContext(), binding.adsContainer)
                    false -> maxAdManager.hideNativeAds(binding.adsContainer)
                    null -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isSubscriptionEnabled().flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                it?.let { binding.appBarLayout.premiumButton.isVisible = !it }
            }
        }
    }
}
