package valsavik.ui

/**
 * [valsavik.navigation.FragmentNavigation] under the name some screens call it by.
 */
typealias FragmentNavigation = valsavik.navigation.FragmentNavigation
