package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kr.torrivex.yhnews.YonhapApplication

/**
 * Builds LoginViewModel; the cast throws if APPLICATION_KEY is absent or not a YonhapApplication.
 */
internal val AppViewModelInitializer: CreationExtras.() -> LoginViewModel = {
    LoginViewModel(
        this[APPLICATION_KEY] as YonhapApplication,
        // Falls back to an empty handle when the extras cannot provide one
        try {
            // Throws when the extras lack the required saved-state keys.
            createSavedStateHandle()
        } catch (e: Throwable) {
            SavedStateHandle()
        }
    )
}
