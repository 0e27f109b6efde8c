/*
 * Hosts the app's main screen. It inflates the data-bound layout, connects the toolbar and bottom
 * navigation to the navigation graph, and keeps the action bar title in step with the shared view
 * model's title. The title starts as the home name, changes when the update check finds an update,
 * and goes back to the home name on UpdateCompleted events from either observed stream. The
 * binding, nav controller and app bar configuration are lateinit, so they exist only once onCreate
 * has set them, and onSupportNavigateUp depends on that.
 */
package com.brilaza.nextplayer.ui.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import base.ActivityBase
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.brilaza.nextplayer.R
import app.ui.binding.ActivityMainBinding
import app.di.EventObserver

class MainActivity : ActivityBase() {

    private val viewModel by viewModels<SharedViewModel>()

    private lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var navController: NavController

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseAnalytics.getInstance(applicationContext)
        binding = ActivityMainBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // With the activity as lifecycle owner, LiveData used in layout expressions keeps the
        // bound views updated.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // A null title is ignored, so the action bar keeps its previous title.
        viewModel.mTitle.observe(this) { title ->
            title?.let { supportActionBar?.title = title}
        }
        viewModel.setTitle(getString(R.string.home_name))
        viewModel.getAppEvents().observe(this, EventObserver {state ->
            when (state) {
                // This replaces the "Update Available!" title that checkForUpdate may have set.
                SharedViewModel.Event.UpdateCompleted -> {
                    viewModel.setTitle(getString(R.string.home_name))
                }
                SharedViewModel.Event.SearchWithQuery -> {
                    //do nothing
                }
            }
        })

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        //init for navigation
        navController = navHostFragment.navController
        // These three destinations count as top level, so the action bar shows no Up arrow on
        // them.
        appBarConfiguration = AppBarConfiguration(
            setOf(R.id.foldersFragment, R.id.headerFragment, R.id.playlistFragment)
        )
        binding.bottomNavigation.setupWithNavController(navController)
        setupActionBarWithNavController(navController, appBarConfiguration)
        // A second stream: UpdateCompleted here also restores the home title, and all other events
        // are ignored.
        viewModel.getUpdateEvent().observe(this) { updateEvent ->
            when(updateEvent) {
                SharedViewModel.Event.UpdateCompleted -> {
                    viewModel.setTitle(getString(R.string.home_name))
                }
                else -> {
                    //do nothing
                }
            }
        }
        checkForUpdate()
    }

    override fun onSupportNavigateUp() =
        navController.navigateUp(appBarConfiguration)

    /**
     * The update info arrives asynchronously. The title changes only when an update is available
     * and flexible updates are allowed. With no failure listener, a failed query changes nothing.
     */
    private fun checkForUpdate() {
        val updateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask: Task<AppUpdateInfo> = updateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                viewModel.updateAppUpdateAvailability(true)
                viewModel.setTitle("Update Available!")
            }
        }
    }
}
