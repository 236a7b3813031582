/*
 * Runs a text-to-text translation screen. The user types a phrase, picks source and target
 * languages in a bottom-sheet chooser, then taps translate or the keyboard Go action. The
 * chooser's results come back through a child fragment-result listener registered in onCreate and
 * are passed to the view model. The view model's uiState flow then drives the progress bar, the
 * language labels, navigation to the results screen and error messages. Each handled translation
 * or error is reported back to the view model right after it is used.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.extension.copyToClipboard
import com.alvolor.languagetranslator.freetranslation.core.extension.hideKeyboard
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.databinding.FragmentT2ttBinding
import com.alvolor.languagetranslator.freetranslation.feature.BaseFragment
import com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt.results.T2TTResultsFragment
import com.alvolor.languagetranslator.freetranslation.feature.languages.DirectionType
import com.alvolor.languagetranslator.freetranslation.feature.languages.LanguageType
import com.alvolor.languagetranslator.freetranslation.feature.languages.common.ChooseLanguageBottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class T2TTFragment : BaseFragment<FragmentT2ttBinding>(), View.OnClickListener {

    companion object {

        /**
         * onClick hands the request key and both bundle keys to the chooser dialog, and the
         * listener in onCreate reads the result with the same keys, so they must stay matched.
         */
        private const val CHOOSER_REQUEST_KEY = "t2tt_chooser_request_key"
        private const val DIALOG_RESULT_KEY = "t2tt_dialog_result_key"
        private const val DIALOG_DIRECTION_RESULT_KEY = "t2tt_dialog_direction_result_key"
        private const val DIALOG_TAG = "t2tt_dialog_tag"
    }

    private val viewModel: T2TTViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered on the child fragment manager, the same one the chooser is shown on.
        // A result sent under CHOOSER_REQUEST_KEY is delivered here once this fragment is at least
        // started.
        childFragmentManager.setFragmentResultListener(CHOOSER_REQUEST_KEY, this) { _, bundle ->
            try {
                val languageString = bundle.getString(DIALOG_RESULT_KEY)
                // Gson returns null for a null string, so a missing language fails the non-null
                // type below and is caught there.
                val language: LanguageModel = Gson().fromJson(languageString, LanguageModel::class.java)
                // A missing direction throws at the !! and an unknown name throws in valueOf. Both
                // land in the empty catch, which drops the result and leaves the languages
                // unchanged.
                val directionString = bundle.getString(DIALOG_DIRECTION_RESULT_KEY)!!
                val direction: DirectionType = DirectionType.valueOf(directionString)
                viewModel.setLanguage(language = language, directionType = direction)
            } catch (e: Exception) {
            }
        }
    }

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentT2ttBinding {
        return FragmentT2ttBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        collectUiState()
    }

    override fun onStart() {
        super.onStart()
        // The language request repeats every time the screen starts, including when the user
        // returns from the results screen, not only on first creation.
        viewModel.getLanguages()
    }

    /**
     * The translate button and the copy button follow whether the phrase is blank, and the
     * keyboard Go action translates the trimmed text.
     */
    private fun initView(): EditText {
        val phrase = binding.phrase
        phrase.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank means empty or whitespace only, so a phrase of three spaces keeps
                // translate disabled and copy unclickable.
                val isNotEmpty = !s.isNullOrBlank()
                binding.translateButton.isEnabled = isNotEmpty
                binding.copyClipButton.isClickable = isNotEmpty
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        phrase.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Go on a blank field still hides the keyboard and consumes the action, but sends
                // nothing to translate.
                val trimmedPhrase: String = phrase.text.trim().toString()
                if (trimmedPhrase.isNotEmpty()) {
                    viewModel.translate(trimmedPhrase)
                }
                phrase.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }
        phrase.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                phrase.hideKeyboard()
            }
            // Returning false leaves the key event unconsumed, so back still reaches normal
            // handling after the keyboard is hidden.
            false
        }
        return phrase
    }

    private fun initListeners() {
        binding.appBarLayout.upButton.setOnClickListener(this)
        binding.languagesBar.languageFrom.setOnClickListener(this)
        binding.languagesBar.languageTo.setOnClickListener(this)
        binding.languagesBar.swapButton.setOnClickListener(this)
        binding.translateButton.setOnClickListener(this)
        binding.copyClipButton.setOnClickListener(this)
        // Copy starts unclickable, because the watcher only reacts to changes and the field starts
        // empty.
        binding.copyClipButton.isClickable = false
    }

    private fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection follows the fragment's lifecycle: it stops below STARTED and restarts on
            // return, at which point the latest state is delivered again.
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { state: T2TTUiState ->

                binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                binding.languagesBar.languageFrom.text = state.fromLanguage?.languageName
                binding.languagesBar.languageTo.text = state.toLanguage?.languageName

                // After the current layout pass, the same labels from this state snapshot are
                // written a second time.
                binding.root.post {
                    binding.languagesBar.languageFrom.text = state.fromLanguage?.languageName
                    binding.languagesBar.languageTo.text = state.toLanguage?.languageName
                }
                // A non-null output causes one navigation, together with the input it was made
                // from, and then onTranslationHandled is called.
                state.outputMessage?.let { translation ->
                    navigateToResultsScreen(state.inputMessage, translation)
                    viewModel.onTranslationHandled()
                }
                // If one state carries both error forms, the string error is shown before the
                // resource-id error, and each calls onErrorHandled.
                state.errorString?.let { errorString ->
                    showMessage(errorString)
                    viewModel.onErrorHandled()
                }
                state.errorId?.let { errorId ->
                    showMessage(getString(errorId))
                    viewModel.onErrorHandled()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by id. A null view gives a null id, which matches no branch.
        when (v?.id) {
            binding.appBarLayout.upButton.id -> findNavController().popBackStack()
            // The from and to choosers differ only in language type, direction and the preselected
            // language taken from the current state. The listener in onCreate reads a direction
            // from the result bundle and passes it to setLanguage.
            binding.languagesBar.languageFrom.id -> ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                CHOOSER_REQUEST_KEY,
                DIALOG_RESULT_KEY,
                DIALOG_DIRECTION_RESULT_KEY,
                LanguageType.INPUT_TEXT_LANGUAGE,
                DirectionType.FROM,
                viewModel.uiState.value.fromLanguage,
                true,
            ).show(childFragmentManager, DIALOG_TAG)
            binding.languagesBar.languageTo.id -> ChooseLanguageBottomSheetDialogFragment.getNewInstance(
                CHOOSER_REQUEST_KEY,
                DIALOG_RESULT_KEY,
                DIALOG_DIRECTION_RESULT_KEY,
                LanguageType.TARGET_TEXT_LANGUAGE,
                DirectionType.TO,
                viewModel.uiState.value.toLanguage,
                true,
            ).show(childFragmentManager, DIALOG_TAG)
            binding.languagesBar.swapButton.id -> viewModel.swapLanguages()
            binding.translateButton.id -> {
                hideKeyboard()
                // Unlike the Go action, this path does not check for empty text. It relies on the
                // button being enabled only for non-blank text.
                viewModel.translate(binding.phrase.text.toString().trim())
            }
            binding.copyClipButton.id -> {
                // This copies the typed phrase, not the translation, and skips blank text.
                binding.phrase.text?.let { text ->
                    if (text.isNotBlank()) {
                        text.toString().copyToClipboard(requireContext())
                    }
                }
            }
        }
    }

    /**
     * The phrase and translation travel as navigation arguments under the results screen's own
     * keys.
     */
    private fun navigateToResultsScreen(phrase: String, translation: String) {
        val bundle = bundleOf(
            T2TTResultsFragment.PHRASE_KEY to phrase,
            T2TTResultsFragment.TRANSLATION_KEY to translation
        )
        findNavController().navigate(R.id.action_t2ttFragment_to_t2ttResultsFragment, bundle)
    }

}
