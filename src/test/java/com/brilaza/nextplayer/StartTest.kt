/*
 * Robolectric tests that start the app from the manifest's launcher using the Start helpers. The
 * first test checks that the launcher writes the settings defaults, opens the main screen,
 * finishes itself, and that folders is the starting destination. The second selects each bottom
 * tab in menu order and records the navigation destination and the shown fragment class for each.
 */
package com.brilaza.nextplayer

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as Android starts it: the manifest's launcher, App and the real graph. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherWritesTheSettingsDefaultsThenOpensTheMainScreen() {
        val launcher = Start.launch()
        val defaults = PreferenceManager.getDefaultSharedPreferences(launcher)
        // The theme key's default "-1" is already stored once the launcher has started, before the
        // main screen opens.
        assertEquals("-1", defaults.getString(launcher.getString(R.string.key_them), null))
        val main = Start.openNext(launcher)
        assertEquals("com.brilaza.nextplayer.ui.main.MainActivity", main.javaClass.name)
        // The launcher finishes itself once it has started the main activity.
        assertTrue(launcher.isFinishing)
        assertEquals(R.id.foldersFragment, Start.currentDestination(main))
    }

    @Test
    fun eachBottomTabShowsItsScreen() {
        val main = Start.openNext(Start.launch())
        // Tabs are taken in bottom-menu order; each pairs its menu id with the destination id and
        // the simple name of the fragment the nav host then shows.
        val shown = Start.tabs(main).map { tab ->
            Start.select(main, tab)
            tab to (Start.currentDestination(main) to Start.shownFragment(main)?.javaClass?.simpleName)
        }
        assertEquals(
            listOf(
                R.id.foldersFragment to (R.id.foldersFragment to "DashboardFragment"),
                R.id.playlistFragment to (R.id.playlistFragment to "PlaylistFragment"),
                R.id.headerFragment to (R.id.headerFragment to "HeaderFragment")
            ),
            shown
        )
    }
}
