/*
 * Hosts a password generator settings screen that edits a draft password, its strength, its length
 * and its counts of numbers and symbols, and hands them back to the caller. A caller builds the
 * arguments with createArguments. onCreateView reads them, seeds the presenter, and wires the
 * buttons and seek bars so that each user change becomes a presenter action. The presenter's state
 * comes back through renderState, and one-off effects come through renderTransientState.
 * renderTransientState either delivers the current values as an OK result or finishes with
 * RESULT_CANCELED; both paths use request code 21323.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.di.CoordinatorScope
import valsavik.ui.FragmentNavigation
import valsavik.keyset.PasswordStrength
import valsavik.passwords.PasswordGeneratorResult as PasswordGeneratorInput
import valsavik.passwords.PasswordGeneratorResult as PasswordGeneratorOutput
import valsavik.state.PasswordGeneratorSettingsPersistentState as PasswordGeneratorViewState
import valsavik.violet.readState
import valsavik.viewbinding.PasswordStrengthSettingsBinding
import valsavik.views.setTextOrGone
import valsavik.views.updateProgress
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.violet.EntryPointScreen

@CoordinatorScope(InventoryDependencies::class)
class PasswordGeneratorSettingsScreen :
    EntryPointScreen<
            PasswordGeneratorSettingsPresenter,
            PasswordGeneratorViewState,
            PasswordGeneratorSettingsEffect,
            >() {
    companion object {
        /**
         * Packs the caller's values into one PasswordGeneratorResult parcelable under
         * "PASSWORD_GENERATOR_SETTINGS_INPUT_KEY", the key that onCreateView requires. The output
         * uses the same type under a different key.
         */
        fun createArguments(
            password: String,
            passwordStrength: PasswordStrength,
            passwordLength: Int,
            numberOfSymbols: Int,
            numberOfNumbers: Int,
        ): Bundle =
            Bundle().apply {
                putParcelable(
                    "PASSWORD_GENERATOR_SETTINGS_INPUT_KEY",
                    PasswordGeneratorInput(
                        password = password,
                        passwordStrength = passwordStrength,
                        passwordLength = passwordLength,
                        numberOfSymbols = numberOfSymbols,
                        numberOfNumbers = numberOfNumbers,
                    ),
                )
            }
    }

    /**
     * Assigned in onCreateView and read by renderState. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PasswordStrengthSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireArguments throws if there are no arguments. checkNotNull throws
        // IllegalStateException if the entry is absent or null. Either way, the screen cannot open
        // without the bundle from createArguments.
        val input =
            checkNotNull(
                requireArguments().getParcelable<PasswordGeneratorInput>(
                    "PASSWORD_GENERATOR_SETTINGS_INPUT_KEY",
                ),
            )
        // Seeds the presenter with the caller's draft while it holds its first state, before the views
        // exist, so the first render shows the passed values and a recreated view keeps the edits.
        if (readState(presenter) { it } == PasswordGeneratorViewState()) presenter.dispatchAction(
            PasswordGeneratorSettingsAction.DraftPasswordUpdated(
                draftPassword = input.password,
                draftPasswordStrength = input.passwordStrength,
                passwordLength = input.passwordLength,
                numberOfSymbols = input.numberOfSymbols,
                numberOfNumbers = input.numberOfNumbers,
            ),
        )
        val binding = PasswordStrengthSettingsBinding.inflate(layoutInflater, container, false)
        bindListeners(binding)
        // Kept so that renderState can update these same views on later state changes.
        this.binding = binding
        return binding.root
    }

    // The presenter is created lazily through the view-model delegate provider.
    private val presenterLazy: Lazy<PasswordGeneratorSettingsPresenter> =
        ViewModelDelegate(
            PasswordGeneratorSettingsPresenter::class,
            false,
            StateFactoryInvoker(
                PasswordGeneratorSettingsPresenter::class,
                this,
                PasswordGeneratorSettingsPresenter::class,
            ),
            PasswordGeneratorSettingsPresenter::class,
        ).provideDelegate(this, PasswordGeneratorSettingsScreen::presenter)

    /**
     * Each access goes through the Lazy built by ViewModelDelegate. The first read, the state
     * check in onCreateView, creates or finds the presenter.
     */
    override val presenter: PasswordGeneratorSettingsPresenter
        get() = presenterLazy.value

    /**
     * Every control only dispatches an action and none changes a view directly, so the displayed
     * values change only when renderState receives a new state.
     */
    private fun bindListeners(binding: PasswordStrengthSettingsBinding) {
        binding.cancelButton.setOnClickListener(View.OnClickListener { onCloseClicked() })
        // cancelLayout and cancelButton dispatch the same cancel action, through onDismissClicked
        // and onCloseClicked respectively.
        binding.cancelLayout.setOnClickListener(View.OnClickListener { onDismissClicked() })
        binding.refreshPasswordButton.setOnClickListener(View.OnClickListener { onGenerateClicked() })
        binding.usePasswordButton.setOnClickListener(View.OnClickListener { onSaveClicked() })

        binding.numberOfNumbersSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seek: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // fromUser is not checked, so any progress change, whether from a drag or from
                    // code, is dispatched as NumberOfNumbersChanged with the raw progress value.
                    presenter.dispatchAction(PasswordGeneratorSettingsAction.NumberOfNumbersChanged(progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Releasing any of the three sliders dispatches this same stop action, which
                    // is separate from the per-step change actions.
                    presenter.dispatchAction(PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsSliderStop)
                }
            },
        )
        binding.numberOfSymbolsSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seek: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    presenter.dispatchAction(PasswordGeneratorSettingsAction.NumberOfSymbolsChanged(progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    presenter.dispatchAction(PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsSliderStop)
                }
            },
        )
        // The seek bar's progress is used directly as the length, so a progress of 12 dispatches
        // PasswordLengthChanged(12).
        binding.lengthSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seek: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    presenter.dispatchAction(PasswordGeneratorSettingsAction.PasswordLengthChanged(progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    presenter.dispatchAction(PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsSliderStop)
                }
            },
        )
    }

    private fun onCloseClicked() {
        presenter.dispatchAction(PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsCancelClick)
    }

    private fun onDismissClicked() {
        presenter.dispatchAction(PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsCancelClick)
    }

    private fun onGenerateClicked() {
        presenter.dispatchAction(PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsRefreshPasswordClick)
    }

    private fun onSaveClicked() {
        presenter.dispatchAction(PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsUsePasswordClick)
    }

    /**
     * Rewrites every view from the whole state on each call: the draft text, the three sliders and
     * their number labels, and the strength label and bar. The label and bar share one color, and
     * isVisible shows or hides them together.
     */
    override fun renderState(state: PasswordGeneratorViewState) {
        binding.draftPasswordText.setTextOrGone(state.draftPassword)

        binding.lengthSeekBar.updateProgress(state.passwordLength)
        binding.numberOfNumbersSeekBar.updateProgress(state.numberOfNumbers)
        binding.numberOfSymbolsSeekBar.updateProgress(state.numberOfSymbols)

        binding.lengthNumberText.setTextOrGone(state.passwordLength.toString())
        binding.numberOfNumbersLengthText.setTextOrGone(state.numberOfNumbers.toString())
        binding.numberOfSymbolsLengthText.setTextOrGone(state.numberOfSymbols.toString())

        binding.passwordStrengthText.visibility =
            if (state.passwordStrength.isVisible) View.VISIBLE else View.GONE
        binding.passwordStrengthProgressBar.visibility =
            if (state.passwordStrength.isVisible) View.VISIBLE else View.GONE

        // Computed once from the context and applied to both the label text and the bar tint.
        val color = state.passwordStrength.color(requireContext())

        binding.passwordStrengthText.setTextColor(color)

        binding.passwordStrengthProgressBar.progressTintList =
            ColorStateList.valueOf(color)

        binding.passwordStrengthText.setTextOrGone(getString(state.passwordStrength.labelRes))

        binding.passwordStrengthProgressBar.progress = state.passwordStrength.progress
    }

    /**
     * closeScreen reads the presenter's current state, so the result it returns holds whatever
     * values the last processed action left.
     */
    override fun renderTransientState(effect: PasswordGeneratorSettingsEffect) {
        when (effect) {
            is PasswordGeneratorSettingsEffect.NavigateBackWithResult -> closeScreen()
            is PasswordGeneratorSettingsEffect.NavigateBack -> {
                // Cancelling returns no data; the caller receives only RESULT_CANCELED under
                // request code 21323.
                FragmentNavigation.finishWithResult(this, 21323, Activity.RESULT_CANCELED)
            }
        }
    }

    /**
     * Builds the output from the state at the moment of the call: the draft password, the strength
     * value, the length and the two counts. These go into an Intent under
     * "PASSWORD_GENERATOR_SETTINGS_OUTPUT_KEY" and are delivered as RESULT_OK, with the same
     * request code that cancelling uses.
     */
    private fun closeScreen() {
        readState(presenter) { viewState ->
            val outputData =
                PasswordGeneratorOutput(
                    password = viewState.draftPassword,
                    passwordStrength = viewState.passwordStrength.value,
                    passwordLength = viewState.passwordLength,
                    numberOfSymbols = viewState.numberOfSymbols,
                    numberOfNumbers = viewState.numberOfNumbers,
                )

            val result =
                Intent().apply {
                    putExtra(
                        "PASSWORD_GENERATOR_SETTINGS_OUTPUT_KEY",
                        outputData,
                    )
                }
            FragmentNavigation.deliverResult(this, 21323, Activity.RESULT_OK, result)
        }
    }
}
