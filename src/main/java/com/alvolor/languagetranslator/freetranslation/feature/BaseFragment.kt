/*
 * Gives fragments a shared base that inflates a view binding, shows the ad consent form when the
 * ads view model asks for it, and offers keyboard, toast and interstitial-ad helpers. onCreateView
 * stores the binding built by the subclass's getFragmentBinding, onViewCreated starts watching the
 * consent flag, and onStart asks the view model to check subscriptions. After an interstitial is
 * shown, or fails to load, the host activity is finished.
 */
package com.alvolor.languagetranslator.freetranslation.feature

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.welsavel.adsmanager.AdsConsentManagerCoordinator
import com.welsavel.adsmanager.MaxAdInterstitialListener
import com.welsavel.adsmanager.MaxAdManager
import com.welsavel.adsmanager.OnConsentGatheringCompleteListener
import com.google.android.ump.FormError
import com.alvolor.languagetranslator.freetranslation.core.utils.showToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseFragment<B : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException; only this class and subclasses can reassign it.
     */
    lateinit var binding: B
        protected set

    protected val adsViewModel: AdsViewModel by viewModel()
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject()
    val maxAdManager: MaxAdManager by inject()

    /**
     * Subclasses inflate and return their binding here; its root becomes the fragment's view.
     */
    abstract fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = getFragmentBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectConsentState()
    }

    override fun onStart() {
        super.onStart()
        adsViewModel.checkSubscriptions()
    }


    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = requireActivity().currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        // A flags value of 0 requests no extra hide conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showMessage(error: String) {
        showToast(requireActivity(), error)
    }

    private fun collectConsentState() {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed; flowWithLifecycle also pauses collection while the fragment is below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isRequireObtainConsent().flowWithLifecycle(lifecycle)
                .collect { isRequired ->
                    if (isRequired == true) {
                        requestConsent()
                        // This runs right after gatherConsent starts, before either listener
                        // callback reports back.
                        adsViewModel.onConsentShowed()
                    }
                }
        }
    }

    internal fun requestConsent() {
        adsConsentManagerCoordinator.gatherConsent(
            requireActivity(),
            object : OnConsentGatheringCompleteListener {
                // The form-error and exception paths both call onConsentRequested, so the view
                // model is told the request ended either way.
                override fun consentGatheringComplete(error: FormError?) {
                    adsViewModel.onConsentRequested()
                }
                override fun consentGatheringException(error: Exception) {
                    adsViewModel.onConsentRequested()
                }
            })
    }

    protected fun showInterstitialAd() {
        maxAdManager.loadInterstitialAd(
            activity = requireActivity(),
            adUnitId = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",
            maxAdInterstitialListener = object : MaxAdInterstitialListener {
                override fun onAdLoaded(adLoad: Boolean) {
                    // Nothing happens if the activity is below STARTED or already finishing, so a
                    // backgrounded or closing activity neither shows the ad nor gets finished
                    // again.
                    if (!requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                        || requireActivity().isFinishing
                    )
                        return
                    if (adLoad) {
                        maxAdManager.showInterstitialAd(requireActivity())
                    } else {
                        // A failed load closes the activity without showing anything.
                        requireActivity().finish()
                    }
                }

                // adShow is not checked; any show callback while started finishes the activity.
                override fun onAdShowed(adShow: Boolean) {
                    if (!requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                        || requireActivity().isFinishing
                    )
                        return
                    requireActivity().finish()
                }
            }
        )
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy so the ad manager stops calling back into
        // this fragment.
        maxAdManager.removeInterstitialAdListener()
        super.onDestroy()
    }
}
