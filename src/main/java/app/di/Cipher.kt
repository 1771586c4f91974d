package app.di

/**
 * Made by CipherFactory; holds no state.
 */
class Cipher
