/*
 * Shows a photo, passed in as a URI argument, in a crop view, lets the user pick source and target
 * languages, and turns the cropped area into a translation. Control runs in this order: the async
 * image load enables the translate button, then tapping it starts an async crop. The resulting
 * bitmap goes to CropperViewModel.recognize, the recognized text comes back through uiState and is
 * passed to translate, and the finished translation triggers navigation to the results screen.
 * Each one-off field in uiState is reported back through its matching on…Handled call after being
 * acted on. Language picks come from a bottom sheet in childFragmentManager and return through a
 * fragment result listener.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cropper

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.dpToPx
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentCropperBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.camera.results.CameraResultsFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CropperFragment : BaseFragment<FragmentCropperBinding>(), View.OnClickListener,
    CropImageView.OnCropImageCompleteListener,
    CropImageView.OnSetImageUriCompleteListener {

    companion object {

        /**
         * Argument key: a true value shows the languages bar and gives the crop area a larger top
         * margin; an absent key reads as false.
         */
        const val LANGUAGES_BAR_ENABLED = "languages_bar_enabled"

        /**
         * Argument key holding the image URI as a string; without it no image is loaded and no
         * crop callbacks are attached.
         */
        const val PHOTO_URI_KEY = "photo_uri_key"

        /**
         * Both language buttons share this request key; the direction stored under
         * DIALOG_DIRECTION_RESULT_KEY tells the listener which side was picked.
         */
        private const val CHOOSER_REQUEST_KEY = "cropper_result_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "cropper_result_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY = "cropper_result_dialog_direction_result_key"
        private const val DIALOG_TAG = "cropper_result_dialog_tag"
    }

    private val viewModel by viewModel<CropperViewModel>()

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCropperBinding = FragmentCropperBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with the fragment as lifecycle owner, so it is tied to the
        // fragment's lifecycle rather than its view's.
        childFragmentManager.setFragmentResultListener(
            CHOOSER_REQUEST_KEY,
            this,
        ) { _, bundle ->
            try {
                // The language arrives as a JSON string and is rebuilt with Gson; a missing
                // direction (the !! check) or an unknown name (valueOf) throws, and the catch
                // drops the result, leaving the languages unchanged.
                val result = bundle.getString(DIALOG_RESULT_KEY)
                val language = Gson().fromJson(result, LanguageModel::class.java)
                val directionType =
                    DirectionType.valueOf(bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!)
                viewModel.setLanguage(language, directionType)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(savedInstanceState)
        initListeners()
        collectAdsState()
        collectUiState()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the language list is asked for again each time the screen
        // becomes visible.
        viewModel.getLanguages()
    }

    override fun onDestroyView() {
        // The crop callbacks are detached before the view goes away, so a load or crop that
        // finishes later does not call back into this fragment.
        maxAdManager.hideNativeAds(binding.adsContainer)
        with(binding.cropImageView) {
            setOnSetImageUriCompleteListener(null)
            setOnCropImageCompleteListener(null)
        }
        super.onDestroyView()
    }

    private fun initView(savedInstanceState: Bundle?) {
        binding.run {
            arguments?.apply {
                getString(PHOTO_URI_KEY)?.let { stringUri ->
                    cropImageView.setOnSetImageUriCompleteListener(this@CropperFragment)
                    cropImageView.setOnCropImageCompleteListener(this@CropperFragment)
                    // The load is skipped when the fragment is recreated from saved state, so the
                    // image is not loaded a second time.
                    if (savedInstanceState == null) {
                        cropImageView.setImageUriAsync(stringUri.toUri())
                    }
                }
                // Top margin depends on the bar: 22dp when it is shown, 7dp when hidden; the side
                // margins stay at 15dp and the bottom at 20dp in both cases.
                val languagesBarEnabled = getBoolean(LANGUAGES_BAR_ENABLED)
                languagesBar.isVisible = languagesBarEnabled
                if (languagesBarEnabled) {
                    (cropperLayout.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                        15.dpToPx,
                        22.dpToPx,
                        15.dpToPx,
                        20.dpToPx,
                    )
                } else {
                    (cropperLayout.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                        15.dpToPx,
                        7.dpToPx,
                        15.dpToPx,
                        20.dpToPx,
                    )
                }
            }
        }
    }

    private fun initListeners() {
        with(binding) {
            appBarLayout.premiumButton.setOnClickListener(this@CropperFragment)
            appBarLayout.upButton.setOnClickListener(this@CropperFragment)
            languagesBar.languageFrom.setOnClickListener(this@CropperFragment)
            languagesBar.languageTo.setOnClickListener(this@CropperFragment)
            languagesBar.swapButton.setOnClickListener(this@CropperFragment)
            translateButton.setOnClickListener(this@CropperFragment)
        }
    }

    private fun collectAdsState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null value means the ad state is not known yet, so the banner is left as it is
            // until true or false arrives.
            adsViewModel.isAdsEnabled().flowWithLifecycle(lifecycle).collect { enabled ->
                if (enabled != null) {
                    when (enabled) {
                        true -> maxAdManager.showBannerAds(requireContext(), binding.adsContainer)
                        false -> maxAdManager.hideBannerAds(binding.adsContainer)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isSubscriptionEnabled().flowWithLifecycle(lifecycle).collect { enabled ->
                if (enabled != null) {
                    // Subscribed users do not see the premium button.
                    binding.appBarLayout.premiumButton.isGone = enabled
                }
            }
        }
    }

    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { state ->
                with(binding) {
                    // All state fields are applied on every emission; the nullable fields below
                    // act as one-off events.
                    progressBar.isVisible = state.isLoading
                    languagesBar.languageFrom.text = state.fromLanguage?.languageName
                    languagesBar.languageTo.text = state.toLanguage?.languageName

                    // A finished translation opens the results screen with the original phrase and
                    // its translation.
                    state.translation?.let { translation ->
                        navigateToResultsScreen(translation.first, translation.second)
                        viewModel.onTranslationHandled()
                    }
                    // Recognized text feeds straight into translation, which later comes back as
                    // state.translation.
                    state.recognizedText?.let { text ->
                        viewModel.translate(text)
                        viewModel.onRecognitionHandled()
                    }
                    // errorString and errorId both show a message and are both acknowledged
                    // through onErrorHandled.
                    state.errorString?.let { message ->
                        showMessage(message)
                        viewModel.onErrorHandled()
                    }
                    state.errorId?.let { id ->
                        showMessage(getString(id))
                        viewModel.onErrorHandled()
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        with(binding) {
            // A null view matches no branch, so the click is ignored.
            when (view?.id) {
                appBarLayout.upButton.id -> {
                    findNavController().popBackStack()
                }

                appBarLayout.premiumButton.id -> {
                    requireActivity().showPaywall(false)
                }

                languagesBar.languageFrom.id -> {
                    ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                        requestKey = CHOOSER_REQUEST_KEY,
                        resultKey = DIALOG_RESULT_KEY,
                        directionResultKey = DIALOG_DIRECTION_RESULT_KEY,
                        languageType = LanguageType.NORMAL_LANGUAGE,
                        directionType = DirectionType.FROM,
                        selectedLanguageModel = viewModel.uiState.value.fromLanguage,
                        isSubscribed = adsViewModel.isSubscriptionEnabled().value == true,
                    ).show(childFragmentManager, DIALOG_TAG)
                }

                languagesBar.languageTo.id -> {
                    ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                        requestKey = CHOOSER_REQUEST_KEY,
                        resultKey = DIALOG_RESULT_KEY,
                        directionResultKey = DIALOG_DIRECTION_RESULT_KEY,
                        languageType = LanguageType.NORMAL_LANGUAGE,
                        directionType = DirectionType.TO,
                        selectedLanguageModel = viewModel.uiState.value.toLanguage,
                        isSubscribed = adsViewModel.isSubscriptionEnabled().value == true,
                    ).show(childFragmentManager, DIALOG_TAG)
                }

                languagesBar.swapButton.id -> {
                    viewModel.swapLanguages()
                }

                translateButton.id -> {
                    // Cropping runs asynchronously; the result arrives in onCropImageComplete,
                    // which is only wired up when a photo URI was given.
                    cropImageView.croppedImageAsync()
                }
            }
        }
    }

    private fun navigateToResultsScreen(phrase: String, translation: String) {
        findNavController().navigate(
            R.id.action_cropperFragment_to_cameraResultsFragment,
            bundleOf(
                CameraResultsFragment.PHRASE_KEY to phrase,
                CameraResultsFragment.TRANSLATION_KEY to translation,
            )
        )
    }

    /**
     * Called by CropImageView when croppedImageAsync finishes.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val bitmap = result.bitmap
        // Both checks are needed: recognition runs only when there is no error and a bitmap is
        // present, and any other case is reported as a crop error.
        if (result.error == null && bitmap != null) {
            // Loading is shown before recognition starts; the progress bar then follows
            // state.isLoading.
            viewModel.setLoading(true)
            viewModel.recognize(bitmap)
        } else {
            viewModel.handleError(getString(R.string.cropper_crop_error))
        }
    }

    /**
     * Called by CropImageView when setImageUriAsync finishes.
     */
    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error != null) {
            viewModel.handleError(getString(R.string.cropper_load_error))
        } else {
            // This is the only place the translate button is enabled, so cropping cannot be
            // requested until the image has loaded without error.
            binding.translateButton.isEnabled = true
        }
    }
}
