/*
 * Builds the settings header screen from the header_preferences XML and attaches click actions to
 * its entries. onViewCreated registers one Function0 per entry with addItem, keyed by a string
 * resource. About and gesture-on-lock open dialogs, the store entry opens the app's listing, share
 * sends the store link, feedback opens an email app, and the policy and terms entries open custom
 * tabs. The theme entry instead gets a HeaderPreferenceChangeListener that applies the chosen
 * night mode. Most actions catch their own launch failures and show an error toast.
 */
package com.brilaza.nextplayer.ui.player.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;


import app.logging.Preconditions;

import common.AppConstants;

import app.player.ui.GestureOnLockDialog;

import messages.ErrorToast;

import prefs.AboutFragment;
import prefs.BasePreferenceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.playlist.ui.AppUtils;

public final class HeaderFragment extends BasePreferenceFragment {

  @Override
  public int getPreferenceXml() {
    return com.brilaza.nextplayer.R.xml.header_preferences;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Checked before the super call, so a null view fails here first.
    Preconditions.checkParameterNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    final class OpenAbout extends Lambda implements Function0 {
      OpenAbout() {
        super(0);
      }

      @Override
      public Object invoke() {
        app.support.AppUtils.showDialog(HeaderFragment.this, new AboutFragment(), null, 2);
        return Unit.INSTANCE;
      }
    }
    // Each action is a local class returning Unit, so it can reach the fragment through
    // HeaderFragment.this when invoked later.
    addItem(com.brilaza.nextplayer.R.string.version_name, new OpenAbout());
    final class OpenGestureOnLock extends Lambda implements Function0 {
      OpenGestureOnLock() {
        super(0);
      }

      @Override
      public Object invoke() {
        app.support.AppUtils.showDialog(HeaderFragment.this, new GestureOnLockDialog(), null, 2);
        return Unit.INSTANCE;
      }
    }
    addItem(com.brilaza.nextplayer.R.string.key_gesture_on_lock, new OpenGestureOnLock());
    // The theme entry is found by its key string; if the XML has no such entry, no listener is
    // attached.
    Preference preference = findPreference(getResources().getString(com.brilaza.nextplayer.R.string.key_them));
    if (preference != null) {
      preference.setOnPreferenceChangeListener(new HeaderPreferenceChangeListener());
    }

    final class OpenInPlayStore extends Lambda implements Function0 {
      OpenInPlayStore() {
        super(0);
      }

      @Override
      public Object invoke() {
        Context context = HeaderFragment.this.requireContext();
        Preconditions.checkParameterNotNull(context, "<this>");
        // The market scheme goes to an installed store app; if no app handles it, the catch below
        // tries the web address.
        String link = Preconditions.formatMessage("market://details?id=", context.getPackageName());

        try {
          Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));
          context.startActivity(marketIntent);
        } catch (ActivityNotFoundException noMarket) {
          link = Preconditions.formatMessage("https://play.google.com/store/apps/details?id=", context.getPackageName());
          Preconditions.checkParameterNotNull(context, "<this>");
          Preconditions.checkParameterNotNull(link, "url");

          try {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            // BROWSABLE marks the intent as a web link that a handling app may open.
            browserIntent.addCategory("android.intent.category.BROWSABLE");
            // From API 30 on, only a non-browser app may handle the link
            browserIntent.setFlags(Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.R ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER : Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browserIntent);
          } catch (ActivityNotFoundException noApp) {
            AppUtils.openInCustomTab(context, link);
          } catch (Exception error) {
            ErrorToast.showError(context, com.brilaza.nextplayer.R.string.error_unable_proceed);
          }
        } catch (Exception error) {
          // Reached for any failure of the market attempt other than a missing handler; failures
          // of the fallback are caught by the inner handlers.
          ErrorToast.showError(context, com.brilaza.nextplayer.R.string.error_unable_proceed);
        }

        return Unit.INSTANCE;
      }
    }
    addItem(com.brilaza.nextplayer.R.string.view_in_play_store, new OpenInPlayStore());
    final class ShareApp extends Lambda implements Function0 {
      ShareApp() {
        super(0);
      }

      @Override
      public Object invoke() {
        Context context = HeaderFragment.this.requireContext();
        Preconditions.checkParameterNotNull(context, "<this>");

        try {
          Intent share = new Intent();
          share.setAction(Intent.ACTION_SEND);
          share.setType("text/plain");
          share.putExtra(Intent.EXTRA_TEXT, Preconditions.formatMessage("https://play.google.com/store/apps/details?id=", context.getPackageName()));
          // Started without a chooser, so the system picks or asks for the share target.
          context.startActivity(share);
        } catch (ActivityNotFoundException notFound) {
          // A missing share target is only logged, with no toast, unlike the other failures.
          notFound.printStackTrace();
        } catch (Exception error) {
          ErrorToast.showError(context, com.brilaza.nextplayer.R.string.error_unable_proceed);
        }

        return Unit.INSTANCE;
      }
    }
    addItem(com.brilaza.nextplayer.R.string.share_app, new ShareApp());
    final class SendFeedback extends Lambda implements Function0 {
      SendFeedback() {
        super(0);
      }

      @Override
      public Object invoke() {
        Activity activity = HeaderFragment.this.requireActivity();
        Preconditions.checkParameterNotNull(activity, "activity");

        try {
          Intent mailIntent = new Intent("android.intent.action.SENDTO");
          mailIntent.putExtra("android.intent.extra.EMAIL", AppConstants.FEEDBACK_EMAIL);
          mailIntent.putExtra("android.intent.extra.SUBJECT", "Feedback : Next Player 3.0.2");
          // SENDTO with mailto: data limits the match to email apps; the address and subject go in
          // as extras.
          mailIntent.setData(Uri.parse("mailto:"));
          mailIntent.putExtra("android.intent.extra.TEXT", "");
          activity.startActivity(mailIntent);
        } catch (Exception error) {
          ErrorToast.showError(activity, com.brilaza.nextplayer.R.string.error_unable_proceed);
        }

        return Unit.INSTANCE;
      }
    }
    addItem(com.brilaza.nextplayer.R.string.feedback, new SendFeedback());
    final class OpenPrivacyPolicy extends Lambda implements Function0 {
      OpenPrivacyPolicy() {
        super(0);
      }

      @Override
      public Object invoke() {
        FragmentActivity activity = HeaderFragment.this.requireActivity();
        Preconditions.checkParameterNotNull(activity, "activity");
        AppUtils.openInCustomTab(activity, "https://docs.example/privacy-policy");
        return Unit.INSTANCE;
      }
    }
    addItem(com.brilaza.nextplayer.R.string.privacy_policy, new OpenPrivacyPolicy());
    final class OpenTermsOfService extends Lambda implements Function0 {
      OpenTermsOfService() {
        super(0);
      }

      @Override
      public Object invoke() {
        FragmentActivity activity = HeaderFragment.this.requireActivity();
        Preconditions.checkParameterNotNull(activity, "activity");
        // No app opens an empty link; the failure gets the same message as the entries above.
        try {
          AppUtils.openInCustomTab(activity, "");
        } catch (ActivityNotFoundException error) {
          ErrorToast.showError(activity, com.brilaza.nextplayer.R.string.error_unable_proceed);
        }
        return Unit.INSTANCE;
      }
    }
    addItem(com.brilaza.nextplayer.R.string.term_of_service, new OpenTermsOfService());
  }
}
