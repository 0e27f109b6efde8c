/*
 * Shows a full-screen launch screen that ignores touches and hands off to a task 500 ms after each
 * start. onCreate writes the header preference defaults once, applies the saved night mode, sets
 * up the window and layout, locks the current orientation and builds the handler and task. onStart
 * posts the task while onStop and onUserLeaveHint remove it, so it runs only if the screen stays
 * up for the whole delay.
 */
package com.brilaza.nextplayer.ui.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;

import base.BaseActivity;

import app.ui.binding.ActivityLauncherBinding;

import config.AppPreferences;
import config.AppSettings;

import startup.DelayedRunnable;

import prefs.PreferenceWriter;

import theme.ThemeUtils;

public final class LauncherActivity extends BaseActivity {

  public AppSettings settings;

  public AppPreferences preferences;

  public Handler handler;

  public Runnable runnable;

  @Override
  @SuppressLint("SourceLockedOrientationActivity")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Defaults to true, so the block runs on first launch and then clears the flag, which makes
    // every later launch skip it.
    boolean canReadOnVersion13 = settings.preferences.getBoolean("can_read_on_version_13", true);
    if(canReadOnVersion13) {

      SharedPreferences sharedPreferences = getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE);

      /* Write the default values of the header preferences */
      PreferenceManager preferenceManager = new PreferenceManager(LauncherActivity.this);
      preferenceManager.inflateFromResource(LauncherActivity.this, com.brilaza.nextplayer.R.xml.header_preferences, null);

      // Same file and key that PreferenceManager.setDefaultValues checks, so that call treats the
      // defaults as already written.
      PreferenceWriter.writeBoolean(sharedPreferences, "_has_set_default_values", true);

      PreferenceWriter.writeBoolean(settings.preferences, "can_read_on_version_13", false);
    }

    /* Override the default global night mode */
    ThemeUtils.setNightMode(preferences.getString(com.brilaza.nextplayer.R.string.key_them, "-1"));

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    // Lays the content under the system bars and hides navigation; in sticky immersive mode a
    // swipe shows the bars only briefly.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    LayoutInflater layoutInflater = getLayoutInflater();
    ActivityLauncherBinding binding = DataBindingUtil.inflate(layoutInflater,
        com.brilaza.nextplayer.R.layout.activity_launcher, null, false);
    setContentView(binding.getRoot());

    // Any orientation other than landscape, such as undefined, maps to portrait.
    setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    /* Task posted with a delay in onStart */
    handler = new Handler(Looper.getMainLooper());
    runnable = new DelayedRunnable(this);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(com.brilaza.nextplayer.R.anim.anim_slide_in_left, com.brilaza.nextplayer.R.anim.anim_slide_out_left);
  }

  @Override
  public void onStart() {
    super.onStart();
    // A return before the task runs restarts the full 500 ms, because the stop callbacks removed
    // it.
    handler.postDelayed(runnable, 500);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Back or the screen turning off drops the pending task too; onStart posts it again.
    handler.removeCallbacks(runnable);
  }

  @Override
  public void onUserLeaveHint() {
    super.onUserLeaveHint();
    // Runs when the user leaves by choice, such as pressing Home, so the task is dropped before
    // onStop.
    handler.removeCallbacks(runnable);
  }
}
