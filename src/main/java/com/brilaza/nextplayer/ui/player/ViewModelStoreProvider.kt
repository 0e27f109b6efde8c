/*
 * Returns the activity's ViewModelStore on demand, as a function for code that takes a store
 * supplier.
 */
package com.brilaza.nextplayer.ui.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
