/*
 * Runs the camera hub, with app bar buttons and two entries: the live camera and a gallery photo.
 * Each entry passes its destination and the permissions still missing to PermissionsNavigator,
 * which navigates at once when nothing is missing. Otherwise it requests the missing permissions
 * first. Two collectors on the view lifecycle drive the native ad container and the premium
 * button, and the ads are removed when the view is destroyed.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentCameraBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.PermissionsNavigator
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import kotlinx.coroutines.launch

/**
 * Camera hub: the live camera or a photo from the gallery, each once its permission is granted.
 */
class CameraFragment : BaseFragment<FragmentCameraBinding>(), View.OnClickListener {

    /**
     * Created as a property initializer so its result launcher is registered during construction,
     * as launcher registration requires.
     */
    private val permissionsNavigator = PermissionsNavigator(this)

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

    /**
     * Runs before super.onDestroyView, so binding.adsContainer is read before the base class
     * handles view teardown.
     */
    override fun onDestroyView() {
        maxAdManager.hideNativeAds(binding.adsContainer)
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.appBarLayout.upButton.id -> requireActivity().finish()
            binding.appBarLayout.premiumButton.id -> requireActivity().showPaywall(false)
            // Camera permissions gate the live screen. If they are already granted the fragment
            // navigates at once, and on denial the navigator shows a snackbar instead.
            binding.cameraLive.id -> permissionsNavigator.navigate(
                R.id.action_cameraFragment_to_cameraLiveFragment,
                PermissionsUtils.getNotGrantedCameraPermissions(requireContext())
            )
            // The gallery picker is gated by the media permissions, not the camera ones.
            binding.photoGallery.id -> permissionsNavigator.navigate(
                R.id.action_cameraFragment_to_mediaPickerFragment,
                PermissionsUtils.getNotGrantedMediaPermissions(requireContext())
            )
        }
    }

    /**
     * Each flow runs in its own coroutine because collect suspends until the view's scope is
     * cancelled, so a second collect in the same coroutine would never start.
     */
    private fun collectAdsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isAdsEnabled().flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // true shows native ads and false removes them. null means the value is not known
                // yet, so the container is left unchanged.
                when (it) {
                    true -> maxAdManager.showNativeAds(requireContext(), binding.adsContainer)
                    false -> maxAdManager.hideNativeAds(binding.adsContainer)
                    null -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isSubscriptionEnabled().flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // null leaves the premium button as it is, and a subscribed user (true) has it
                // hidden.
                it?.let { binding.appBarLayout.premiumButton.isVisible = !it }
            }
        }
    }
}
