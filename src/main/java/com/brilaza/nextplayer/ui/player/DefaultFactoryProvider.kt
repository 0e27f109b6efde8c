/*
 * Supplies the activity's default ViewModel factory as a function. The factory is read on each
 * invoke, not captured at construction.
 */
package com.brilaza.nextplayer.ui.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
