package com.brilaza.nextplayer.ui.main

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilaza.nextplayer.Start
import com.brilaza.nextplayer.ui.main.folder.DashboardFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.VideoMediaStore
import java.io.File

/**
 * The device for the folder and video screens: the media stand-in answers from [root], where
 * [video] writes sample files, and the storage permission is granted.
 */
class Device(private val root: File) {
    init {
        System.setProperty(VideoMediaStore.FOLDER_PROPERTY, root.path)
        Start.device()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun video(path: String, bytes: Int): File =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    /** Starts the main screen and waits for the folders tab to have loaded its folders. */
    fun dashboard(): DashboardFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = Start.shownFragment(main) as DashboardFragment
        await { dashboard.dashboardViewModel.folderList.isNotEmpty() }
        return dashboard
    }

    fun close() {
        System.clearProperty(VideoMediaStore.FOLDER_PROPERTY)
    }
}

/** Runs the main looper until [done] holds; work on other threads (queries, Room) gets time too. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The texts a view shows, in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

inline fun <reified T : Fragment> Fragment.shownDialog(): T {
    await { parentFragmentManager.fragments.any { it is T } }
    return parentFragmentManager.fragments.filterIsInstance<T>().single()
}
