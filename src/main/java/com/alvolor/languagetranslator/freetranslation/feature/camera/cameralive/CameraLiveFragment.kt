/*
 * Runs a live camera screen that previews the back camera, or the front one when there is no back
 * camera, saves a photo to a temp file and passes its Uri to CameraLiveViewModel. CameraX use
 * cases are bound once the provider future resolves. All view changes then come back through
 * CameraLiveUiStateCollector, which calls setFlashMode and navigateToCropper here. The ads and
 * subscription flags feed the two ads collectors, and the language chooser dialog returns its pick
 * as a child fragment result under CHOOSER_REQUEST_KEY. Camera permission must already be granted;
 * without it the screen pops itself.
 */
package com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils
import com.alvolor.languagetranslator.freetranslation.core.utils.PhotoUtils
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentCameraLiveBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.adptypaywall.showPaywall
import com.alvolor.languagetranslator.freetranslation.feature.camera.cropper.CropperFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraLiveFragment : BaseFragment<FragmentCameraLiveBinding>(), View.OnClickListener {

    internal val viewModel: CameraLiveViewModel by viewModel()
    /**
     * Runs the capture callbacks. A new one is made in each onViewCreated and shut down in
     * onDestroyView.
     */
    private lateinit var cameraExecutor: ExecutorService

    private var preview: Preview? = null
    /**
     * Not private because the UI-state collector compares its flash mode. It stays null until
     * bindCameraUseCases has built it.
     */
    var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Only a starting value; setUpCamera replaces it once the provider can report which lenses
     * exist.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCameraLiveBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate with the fragment as owner, so a pick made in the
        // dialog is delivered while the fragment is started.
        childFragmentManager.setFragmentResultListener(
            CHOOSER_REQUEST_KEY,
            this
        ) { _, bundle ->
            try {
                val gson = Gson()
                val json = bundle.getString(DIALOG_RESULT_KEY)
                // The dialog sends the chosen language as Gson JSON under DIALOG_RESULT_KEY and
                // the direction as a DirectionType name under the direction key.
                val languageModel = gson.fromJson(json, LanguageModel::class.java)
                val directionType =
                    bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!.let { DirectionType.valueOf(it) }
                viewModel.setLanguage(languageModel, directionType)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the executor made in onViewCreated, so each view instance gets its own
        // executor.
        cameraExecutor.shutdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The executor is created before the permission check, so onDestroyView still finds it
        // initialized when the screen pops itself.
        cameraExecutor = Executors.newSingleThreadExecutor()
        val notGranted = PermissionsUtils.getNotGrantedCameraPermissions(requireContext())
        // The camera, listeners and collectors are set up only when no camera permission is
        // missing.
        if (notGranted.isEmpty()) {
            setUpCamera()
            initListeners()
            collectAdsState()
            collectUiState()
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        // Languages are requested again each time the fragment starts, not only when it is first
        // created.
        viewModel.getLanguages()
    }

    private fun initListeners() {
        binding.appBarLayout.premiumButton.setOnClickListener(this)
        binding.appBarLayout.upButton.setOnClickListener(this)
        binding.languagesBar.languageFrom.setOnClickListener(this)
        binding.languagesBar.languageTo.setOnClickListener(this)
        binding.languagesBar.swapButton.setOnClickListener(this)
        binding.cameraFlashButton.setOnClickListener(this)
        binding.cameraCaptureButton.setOnClickListener(this)
    }

    private fun collectAdsState() {
        // Both ads flows run in the view's scope, so collection ends with the view.
        // flowWithLifecycle pauses collection while the fragment is below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isAdsEnabled()
                .flowWithLifecycle(lifecycle)
                .collect(AdsBannerCollector(this@CameraLiveFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adsViewModel.isSubscriptionEnabled()
                .flowWithLifecycle(lifecycle)
                .collect(AdsPremiumCollector(this@CameraLiveFragment))
        }
    }

    private fun collectUiState() {
        // Every UI change is applied through one collector, which the view model drives through
        // uiState.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect(CameraLiveUiStateCollector(this@CameraLiveFragment))
        }
    }

    internal fun setFlashMode(flashMode: Int) {
        // Any mode other than auto or on, including off, shows the off icon.
        val icon = when (flashMode) {
            ImageCapture.FLASH_MODE_AUTO -> R.drawable.ic_flash_auto_24
            ImageCapture.FLASH_MODE_ON -> R.drawable.ic_flash_on_24
            else -> R.drawable.ic_flash_off_24
        }
        binding.cameraFlashButton.apply {
            setImageResource(icon)
            visibility = View.VISIBLE
        }
        // Before the use case is bound, imageCapture is null and only the icon changes; the use
        // case is then built with the state's mode.
        imageCapture?.flashMode = flashMode
    }

    // INIT CAMERA
    private fun setUpCamera() {
        // await suspends on the view's scope until the provider future completes, so setup is
        // dropped if the view goes away first.
        viewLifecycleOwner.lifecycleScope.launch {
            cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()
            // The back lens is used when it exists, and the front lens otherwise; with neither,
            // the launched coroutine throws.
            lensFacing = when {
                hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }
            bindCameraUseCases()
        }

    }

    private fun hasBackCamera(): Boolean {
        // A provider that is still null counts as having no camera.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    // BIND CAMERA USE CASES WITH DISPLAY ROTATION
    private fun bindCameraUseCases() {
        try {
            // Preview and capture both use the view finder's current display rotation, so the
            // saved photo follows the screen's orientation.
            val rotation = binding.viewFinder.display.rotation
            val cameraProvider = cameraProvider
                ?: throw IllegalStateException("Camera initialization failed.")
            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
            preview = Preview.Builder().setTargetRotation(rotation).build()
            // The flash mode is read from the current UI state, so a mode picked before binding is
            // applied here. Minimize-latency mode favours faster shots over image quality.
            imageCapture = ImageCapture.Builder()
                .setFlashMode(viewModel.uiState.value.flashMode)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetRotation(rotation)
                .build()
            // Releases any use cases bound earlier, so the new preview and capture can be bound.
            cameraProvider.unbindAll()
            try {
                // The use cases are bound to the fragment's lifecycle, so CameraX opens and closes
                // the camera as the fragment starts and stops.
                camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )
                // The surface is attached after binding, so frames reach the view finder only once
                // the camera is bound.
                preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            } catch (e: Exception) {
                val errorMessage = getString(R.string.camera_init_error)
                viewModel.handleError(errorMessage)
                Log.e(TAG, "Use case binding failed", e)
            }
        } catch (e: Exception) {
            // Failures before binding, such as a null provider, reach the view model with the same
            // init-error message.
            val errorMessage = getString(R.string.camera_init_error)
            viewModel.handleError(errorMessage)
        }
    }


    // CAPTURE IMAGE
    private fun capture() {
        // Copies the field into a local value so the null check holds for the rest of the method.
        val imageCapture = imageCapture ?: return
        val photo = PhotoUtils.getTempFile(requireContext())
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(photo)
            .build()
        // Both callbacks run on cameraExecutor rather than the main thread.
        imageCapture.takePicture(
            outputOptions, cameraExecutor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    // Each outcome clears the progress that onClick set before capturing.
                    viewModel.showProgress(false)
                    val errorMessage = getString(R.string.camera_capture_error)
                    viewModel.handleError(errorMessage)
                    Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    viewModel.showProgress(false)
                    // A save that reports no Uri is treated as a capture error.
                    if (output.savedUri != null) {
                        viewModel.handlePhoto(output.savedUri!!)
                    } else {
                        val errorMessage = getString(R.string.camera_capture_error)
                        viewModel.handleError(errorMessage)
                    }
                    Log.d(TAG, "Photo capture succeeded: ${output.savedUri}")
                }
            }
        )
        // Shutter effect: 100 ms after the call the card turns white, and 50 ms later, about 150
        // ms in, the white overlay is removed. It plays whatever the capture result.
        binding.cardCamera.postDelayed({
            binding.cardCamera.foreground = ColorDrawable(Color.WHITE)
            binding.cardCamera.postDelayed({
                binding.cardCamera.foreground = null
            }, ANIMATION_FAST_MILLIS)
        }, ANIMATION_SLOW_MILLIS)
    }

    /**
     * The collector calls this when the state carries a photo Uri.
     */
    internal fun navigateToCropper(photoUri: String) {
        // The cropper's languages bar is turned on for camera photos.
        val args = bundleOf(
            CropperFragment.PHOTO_URI_KEY to photoUri, CropperFragment.LANGUAGES_BAR_ENABLED to true
        )
        findNavController().navigate(
            R.id.action_cameraLiveFragment_to_cropperFragment, args
        )
    }

    override fun onClick(v: View?) {
        // A null view matches none of the ids, so nothing happens.
        when (v?.id) {
            binding.appBarLayout.upButton.id -> findNavController().popBackStack()
            binding.appBarLayout.premiumButton.id -> requireActivity().showPaywall()
            binding.cameraFlashButton.id -> viewModel.toggleFlashMode()
            binding.cameraCaptureButton.id -> {
                capture()
                // capture() returns at once, with no callback, while no camera is bound.
                if (imageCapture != null) viewModel.showProgress(true)
            }

            binding.languagesBar.languageFrom.id -> {
                // The dialog gets the shared request and result keys, the FROM direction and the
                // current from-language, plus whether a subscription is active; a null flag counts
                // as not active.
                ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    CHOOSER_REQUEST_KEY,
                    DIALOG_RESULT_KEY,
                    DIALOG_DIRECTION_RESULT_KEY,
                    LanguageType.NORMAL_LANGUAGE,
                    DirectionType.FROM,
                    viewModel.uiState.value.fromLanguage,
                    adsViewModel.isSubscriptionEnabled().value == true,
                ).show(childFragmentManager, DIALOG_TAG)
            }

            binding.languagesBar.languageTo.id -> {
                // Same as the from-language chooser, but with the TO direction and the current
                // to-language.
                ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                    CHOOSER_REQUEST_KEY,
                    DIALOG_RESULT_KEY,
                    DIALOG_DIRECTION_RESULT_KEY,
                    LanguageType.NORMAL_LANGUAGE,
                    DirectionType.TO,
                    viewModel.uiState.value.toLanguage,
                    adsViewModel.isSubscriptionEnabled().value == true,
                ).show(childFragmentManager, DIALOG_TAG)
            }

            // The swap happens in the view model; the new names arrive through the next UI state.
            binding.languagesBar.swapButton.id -> viewModel.swapLanguages()
        }
    }

    companion object {
        private const val TAG = "CameraLive"
        /**
         * These keys travel to the dialog through getNewInstance. The listener in onCreate reads
         * the result with the same keys, so both sides must use the same values.
         */
        private const val CHOOSER_REQUEST_KEY = "camera_live_result_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "camera_live_result_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY =
            "camera_live_result_dialog_direction_result_key"
        private const val DIALOG_TAG = "camera_live_result_dialog_tag"
        /**
         * Delay before the shutter effect removes the white overlay.
         */
        private const val ANIMATION_FAST_MILLIS = 50L
        /**
         * Delay between the capture call and the white shutter overlay.
         */
        private const val ANIMATION_SLOW_MILLIS = 100L
    }

}
