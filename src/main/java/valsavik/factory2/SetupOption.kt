/*
 * One constant per dismissible prompt, from auto-lock through inventory suggestions.
 */
package valsavik.factory2

/**
 * The onboarding steps and inventory suggestions a user sees once and can dismiss.
 */
enum class SetupOption {
    EnableAutoLock,
    EnableAutofill,
    ShowRecoveryWords,
    ConnectComputer,
    InventorySuggestions,
}
