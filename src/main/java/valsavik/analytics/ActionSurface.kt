/*
 * Lists the app areas an event can come from, each paired with a lowercase snake_case value, e.g.
 * SIGNIN_STEPS carries "signin_steps"; UNKNOWN covers an unidentified area.
 */
package valsavik.analytics

/**
 * Where in the app an event happened.
 */
enum class ActionSurface(val value: String) {
    ACCOUNT("account"),
    AUTOFILL("autofill"),
    CLIENT_DEPRECATION("client_deprecation"),
    ENROLL_DEVICE("enroll_device"),
    INELIGIBLE("ineligible"),
    INVENTORY("inventory"),
    LAUNCH("launch"),
    ONBOARDING("onboarding"),
    ONBOARDING_PANELS("onboarding_panels"),
    POPULAR_SITES("popular_sites"),
    RECOVERY("recovery"),
    SETTINGS("settings"),
    SIGNIN_STEPS("signin_steps"),
    UNKNOWN("unknown"),
}
