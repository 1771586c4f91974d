package valsavik.navigation

/**
 * [FragmentNavigation] under the name some screens call it by.
 */
typealias Navigation = FragmentNavigation
