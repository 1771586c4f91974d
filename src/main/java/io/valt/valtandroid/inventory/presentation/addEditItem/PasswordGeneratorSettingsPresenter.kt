/*
 * Presenter for the password generator settings, keeping the draft password, its strength, the
 * length and the symbol and number counts in one persistent state. Slider changes only clamp and
 * rebalance the three numbers so that symbols plus numbers fit the length, while refresh and
 * slider stop read the current state, generate a password in a coroutine and store it with its
 * analysed strength. The draft therefore lags behind the counts until the slider is released.
 * Cancel and use emit navigation effects, and the companion builds the presenter with a default
 * state and the generator from the inventory dependencies.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import valsavik.keyset.PasswordGenerator
import valsavik.violet.VioletPresenter
import valsavik.violet.PresenterFactory
import valsavik.state.PasswordGeneratorSettingsPersistentState
import valsavik.state.PasswordStrengthState
import com.airbnb.mvrx.ViewModelContext
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class PasswordGeneratorSettingsPresenter(
    initialState: PasswordGeneratorSettingsPersistentState,
    val passwordGenerator: PasswordGenerator,
) : VioletPresenter<
        PasswordGeneratorSettingsPersistentState,
        PasswordGeneratorSettingsEffect,
        PasswordGeneratorSettingsAction,
    >(
        initialState = initialState,
    ) {
    /**
     * The when is an expression over a sealed type, so adding an action subclass fails to compile
     * until it gets a branch here.
     */
    override fun handleAction(action: PasswordGeneratorSettingsAction) =
        when (action) {
            PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsCancelClick -> onNavigateBack()

            PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsUsePasswordClick -> onUsePasswordClick()

            is PasswordGeneratorSettingsAction.DraftPasswordUpdated -> onDraftPasswordUpdated(action)

            PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsRefreshPasswordClick -> onRefreshPasswordClick()

            PasswordGeneratorSettingsAction.OnPasswordStrengthSettingsSliderStop -> onSliderStop()

            is PasswordGeneratorSettingsAction.PasswordLengthChanged -> onPasswordLengthChanged(action)

            is PasswordGeneratorSettingsAction.NumberOfSymbolsChanged -> onNumberOfSymbolsChanged(action)

            is PasswordGeneratorSettingsAction.NumberOfNumbersChanged -> onNumberOfNumbersChanged(action)
        }

    /**
     * The copy arguments are matched by position to the state's parameters, so this relies on
     * their order being password, strength, length, symbols, numbers.
     */
    fun onDraftPasswordUpdated(action: PasswordGeneratorSettingsAction.DraftPasswordUpdated) =
        setPersistentState {
            copy(
                action.draftPassword,
                PasswordStrengthState(action.draftPasswordStrength),
                action.passwordLength,
                action.numberOfSymbols,
                action.numberOfNumbers,
            )
        }

    fun onNavigateBack() {
        setTransientState { PasswordGeneratorSettingsEffect.NavigateBack }
    }

    /**
     * The length is always capped at 64, but the floor of 4 and the trimming of the counts run
     * only when the length shrinks. Example: length 10 with 5 symbols and 3 numbers, new length 6:
     * the sum is 8, symbols drop to 4 and then 3, which gives 6 with 3 symbols and 3 numbers.
     */
    fun onPasswordLengthChanged(action: PasswordGeneratorSettingsAction.PasswordLengthChanged) {
        observeState {
            // Min length is 4 and max length is 64

            var passwordLength = min(action.newLength, 64)
            var numberOfSymbols = it.numberOfSymbols
            var numberOfNumbers = it.numberOfNumbers

            // The decision compares the raw slider value with the stored length, before any
            // capping.
            if (action.newLength < it.passwordLength) {
                passwordLength = max(passwordLength, 4)

                // The user is trying to decrease the password length

                var combinedLength = numberOfSymbols + numberOfNumbers

                // Special characters and numbers should not exceed the length of the password
                val maxCombinedLength = passwordLength

                // Loop through and decrement the larger of numberOfSymbols and numberOfNumbers
                // until the combinedLength is less than or equal to the total password length
                while (combinedLength > maxCombinedLength) {
                    // On a tie, symbols are decremented first, and each pass lowers the sum by
                    // exactly one, so the loop ends once the sum equals the length.
                    if (numberOfSymbols < numberOfNumbers) {
                        numberOfNumbers--
                    } else {
                        numberOfSymbols--
                    }
                    combinedLength--
                }
            }

            // The named copy leaves the password and strength as they were, so the draft keeps
            // showing the old password until regeneration.
            observeState {
                setPersistentState {
                    copy(
                        passwordLength = passwordLength,
                        numberOfSymbols = numberOfSymbols,
                        numberOfNumbers = numberOfNumbers,
                    )
                }
            }
        }
    }

    /**
     * A decrease is stored unchanged. An increase is capped at 64 and, if the counts then exceed
     * the length, the length grows to their sum. Example: length 10, 4 symbols, numbers 5→8: the
     * sum is 12, so length becomes 12 and symbols stay at min(4, 12−8)=4.
     */
    fun onNumberOfNumbersChanged(action: PasswordGeneratorSettingsAction.NumberOfNumbersChanged) {
        observeState {
            // Max length is 64
            var passwordLength = it.passwordLength
            var numberOfSymbols = it.numberOfSymbols
            var numberOfNumbers = action.newNumberOfNumbers

            if (action.newNumberOfNumbers > it.numberOfNumbers) {
                numberOfNumbers = min(numberOfNumbers, 64)

                // Check if the special characters + numbers > password length
                if (numberOfSymbols + numberOfNumbers > passwordLength) {
                    // Increase the password length to the sum of the combined length
                    passwordLength = min(numberOfSymbols + numberOfNumbers, 64)
                    // Make sure symbols + numbers doesn't exceed the password length
                    numberOfSymbols = min(numberOfSymbols, passwordLength - numberOfNumbers)
                }
            }

            observeState {
                setPersistentState {
                    copy(
                        passwordLength = passwordLength,
                        numberOfSymbols = numberOfSymbols,
                        numberOfNumbers = numberOfNumbers,
                    )
                }
            }
        }
    }

    /**
     * This mirrors onNumberOfNumbersChanged with the roles swapped: a rise in symbols can grow the
     * length up to 64 and then trims numbers to fit.
     */
    fun onNumberOfSymbolsChanged(action: PasswordGeneratorSettingsAction.NumberOfSymbolsChanged) {
        observeState {
            // Max length is 64
            var passwordLength = it.passwordLength
            var numberOfSymbols = action.newNumberOfSymbols
            var numberOfNumbers = it.numberOfNumbers

            if (action.newNumberOfSymbols > it.numberOfSymbols) {
                numberOfSymbols = min(numberOfSymbols, 64)

                // Check if the special characters + numbers > password length
                if (numberOfSymbols + numberOfNumbers > passwordLength) {
                    // Increase the password length to the sum of the combined length
                    passwordLength = min(numberOfSymbols + numberOfNumbers, 64)
                    // Make sure symbols + numbers doesn't exceed the password length
                    numberOfNumbers = min(numberOfNumbers, passwordLength - numberOfSymbols)
                }
            }

            observeState {
                setPersistentState {
                    copy(
                        passwordLength = passwordLength,
                        numberOfSymbols = numberOfSymbols,
                        numberOfNumbers = numberOfNumbers,
                    )
                }
            }
        }
    }

    fun onRefreshPasswordClick() {
        regeneratePassword()
    }

    fun onSliderStop() {
        regeneratePassword()
    }

    /**
     * The state is not written here, since the draft already holds the password that the result
     * refers to.
     */
    fun onUsePasswordClick() {
        setTransientState { PasswordGeneratorSettingsEffect.NavigateBackWithResult }
    }

    /**
     * The length and counts are read from the state at the time of the call, so a slider change
     * made while generation is still running is not reflected in this password.
     */
    fun regeneratePassword() {
        observeState {
            viewModelScope.launch {
                val password =
                    passwordGenerator.generatePassword(
                        length = it.passwordLength,
                        numberOfSymbols = it.numberOfSymbols,
                        numberOfNumbers = it.numberOfNumbers,
                    )

                // The strength is computed from the generated password itself, so the stored
                // strength always matches the stored draft.
                val strength = passwordGenerator.analyzePassword(password)

                observeState {
                    setPersistentState {
                        // The positional copy sets only the first two parameters, password and
                        // strength, and keeps the length and counts.
                        copy(password, PasswordStrengthState(strength))
                    }
                }
            }
        }
    }

    companion object : PresenterFactory<
        PasswordGeneratorSettingsPresenter,
        PasswordGeneratorSettingsPersistentState,
        PasswordGeneratorSettingsEffect,
    > {
        /**
         * Every new screen starts from the default settings state rather than from a saved one.
         */
        override fun createPresenterState(viewModelContext: ViewModelContext): PasswordGeneratorSettingsPersistentState =
            PasswordGeneratorSettingsPersistentState()

        override fun create(
            viewModelContext: ViewModelContext,
            initialState: PasswordGeneratorSettingsPersistentState,
        ): PasswordGeneratorSettingsPresenter {
            // The generator comes from the inventory dependency scope that ViewModelContext
            // resolves.
            val dependencies = viewModelContext.inventoryDependencies()

            return PasswordGeneratorSettingsPresenter(
                initialState = initialState,
                passwordGenerator = dependencies.passwordGenerator(),
            )
        }
    }
}
