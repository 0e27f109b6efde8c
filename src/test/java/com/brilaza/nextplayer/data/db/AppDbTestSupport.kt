package com.brilaza.nextplayer.data.db

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import app.db.DatabaseModule
import com.brilaza.nextplayer.data.db.base.AppDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.robolectric.RuntimeEnvironment

/**
 * Opens the database the way AppComponent does, with Room's query and LiveData work run at once
 * on the test thread so results are there without waiting.
 */
fun openAppDb(): AppDB {
    ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })
    lateinit var db: AppDB
    db = DatabaseModule.provideDatabase(
        RuntimeEnvironment.getApplication(),
        AppDB.Callback({ db }, CoroutineScope(SupervisorJob()))
    )
    return db
}

fun closeAppDb(db: AppDB) {
    db.close()
    ArchTaskExecutor.getInstance().setDelegate(null)
}

/** Keeps the LiveData active, as a screen observing it would, so it follows later writes. */
fun <T> LiveData<T>.observed(): LiveData<T> = apply { observeForever {} }
