/*
 * Keeps a shallow clone of a bundle, so keys the caller adds or removes later are not seen.
 * Reports key presence, and a null key gives false.
 */
package app.support2;

import android.os.Bundle;

import app.logging.Logger;

public final class BundleWrapper {
  private static final Logger logger = Logger.getInstance();

  private final Bundle bundle;

  public BundleWrapper() {
    bundle = (Bundle) new Bundle().clone();
  }

  public BundleWrapper(Bundle data) {
    this.bundle = (Bundle) data.clone();
  }

  public boolean contains(String key) {
    return key != null && bundle.containsKey(key);
  }
}
