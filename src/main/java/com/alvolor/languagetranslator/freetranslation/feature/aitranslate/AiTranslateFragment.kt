/*
 * Runs the AI translate hub. It gives one click listener to the app bar buttons and the four mode
 * buttons and routes each click to finishing the activity, opening the paywall or moving to a mode
 * screen. The three audio modes go through PermissionsNavigator with whichever audio permissions
 * are still missing, and the text-to-text mode navigates directly. A collector tied to the view's
 * lifecycle hides the premium button for subscribers.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentAiTranslateBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.PermissionsNavigator
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * AI translate hub. The three modes that record or play speech open once the record-audio
 * permission is granted.
 */
class AiTranslateFragment : BaseFragment<FragmentAiTranslateBinding>(), View.OnClickListener {
    private val viewModel: AiTranslateViewModel by viewModel()

    /**
     * Built as a property initializer, so the launcher inside it is registered while the fragment
     * is constructed, before the fragment starts.
     */
    private val permissionsNavigator = PermissionsNavigator(this)

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAiTranslateBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lazy property creates the view model now. Its init, which deletes temporary
        // audio files, therefore runs as soon as the screen opens rather than on first use.
        viewModel
        with(binding) {
            listOf(appBarLayout.upButton, appBarLayout.premiumButton, sstButton, sttButton, tstButton, tttButton)
                .forEach { it.setOnClickListener(this@AiTranslateFragment) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least started. A null value
            // means the status is not known yet and leaves the button as it is, and true hides it.
            adsViewModel.isSubscriptionEnabled().flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                it?.let { binding.appBarLayout.premiumButton.isVisible = !it }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Up ends the host activity rather than moving back within the navigation graph.
            binding.appBarLayout.upButton.id -> requireActivity().finish()
            binding.appBarLayout.premiumButton.id -> requireActivity().showPaywall(false)
            binding.sstButton.id -> openWithAudioPermission(R.id.action_aiTranslateFragment_to_s2stFragment)
            binding.sttButton.id -> openWithAudioPermission(R.id.action_aiTranslateFragment_to_s2ttFragment)
            binding.tstButton.id -> openWithAudioPermission(R.id.action_aiTranslateFragment_to_t2stFragment)
            binding.tttButton.id -> findNavController().navigate(R.id.action_aiTranslateFragment_to_t2ttFragment)
        }
    }

    /**
     * The missing-permission list is read at click time, so permissions granted or revoked in
     * system settings since the last click are taken into account.
     */
    private fun openWithAudioPermission(action: Int) =
        permissionsNavigator.navigate(action, PermissionsUtils.getNotGrantedAudioPermissions(requireContext()))
}
