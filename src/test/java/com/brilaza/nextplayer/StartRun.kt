package com.brilaza.nextplayer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.VideoMediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The start command (README): `mvn -B test -Dtest=StartRun`. Starts the app as Android does, from
 * the manifest's launcher activity with the real App and its graph, goes on to the main screen,
 * opens each bottom tab, prints what each screen shows and writes a PNG of it under target/start/.
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @Test
    fun start() {
        // Native graphics sets up its java.nio lookups on the first call that needs them; made from a
        // background thread (the thumbnails are decoded off the main thread) that lookup fails and the
        // JVM aborts. So make those first calls here, on the test's own thread, before the app starts.
        val warmUp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        warmUp.copyPixelsToBuffer(ByteBuffer.allocate(warmUp.byteCount))
        val png = ByteArrayOutputStream().also { warmUp.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        BitmapFactory.decodeByteArray(png, 0, png.size)
        Start.device()
        val launcher = Start.launch()
        Start.show("launcher", launcher)
        val main = Start.openNext(launcher)
        Start.show("main", main)
        for (tab in Start.tabs(main)) {
            Start.select(main, tab)
            Start.show("tab-" + main.resources.getResourceEntryName(tab), main)
        }
    }
}

/** The steps of a start, shared by the start command and the tests. */
object Start {

    /**
     * The device's media provider (the stand-in of stubs/) and its videos: those under the folder
     * given as -Dnextplayer.videos.dir, or else two sample files in two folders of the storage.
     */
    fun device() {
        Robolectric.setupContentProvider(VideoMediaStore::class.java, MediaStore.AUTHORITY)
        if (System.getProperty(VideoMediaStore.FOLDER_PROPERTY) == null) {
            val storage = Environment.getExternalStorageDirectory()
            for (sample in listOf("Movies/Holiday.mp4", "Camera/Birthday.mp4")) {
                File(storage, sample).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
            }
        }
    }

    /**
     * Starts the activity the manifest names as MAIN/LAUNCHER and lets it run up to its wait. The
     * user has granted the storage permission the folders screen asks for.
     */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** Lets the launcher's delay pass and starts the activity it asked for. */
    fun openNext(from: Activity): Activity {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val next = shadowOf(from).nextStartedActivity!!
        return start(next)
    }

    /** The menu ids of the bottom navigation. */
    fun tabs(main: Activity): List<Int> {
        val menu = bottomNavigation(main).menu
        return (0 until menu.size()).map { menu.getItem(it).itemId }
    }

    fun select(main: Activity, tab: Int) {
        bottomNavigation(main).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fragment the nav host of the main screen shows. */
    fun shownFragment(main: Activity): Fragment? {
        val host = (main as AppCompatActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first()
        return host.childFragmentManager.primaryNavigationFragment
    }

    fun currentDestination(main: Activity): Int? =
        (main as AppCompatActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first().navController.currentDestination?.id

    /** Prints the screen's title and visible texts and writes its picture to target/start/. */
    fun show(name: String, activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        val fragment = if (activity is AppCompatActivity && activity.supportFragmentManager.fragments
                .any { it is NavHostFragment }) shownFragment(activity)?.javaClass?.simpleName else null
        println("== $name: ${activity.javaClass.simpleName}" + (fragment?.let { " / $it" } ?: ""))
        println("   title: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title}")
        println("   shows: " + texts.joinToString(" | "))
        val file = File("target/start/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { picture(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: $file")
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun bottomNavigation(activity: Activity): BottomNavigationView =
        find(activity.window.decorView, BottomNavigationView::class.java)!!

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }

    private fun picture(activity: Activity): Bitmap {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) {
            val metrics = activity.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
