/*
 * Turns a settings model into bytes: the shared settings serializer renders it as a string, and
 * that string is encoded as UTF-8.
 */
package app.bytes;

import com.google.android.datatransport.Transformer;

import java.nio.charset.Charset;

import app.settings.model.SettingsModel;

public final class ToBytesFunction implements Transformer<SettingsModel, byte[]> {
  public static final ToBytesFunction INSTANCE = new ToBytesFunction();

  private ToBytesFunction() {}

  @SuppressWarnings("NullableProblems")
  @Override
  public byte[] apply(SettingsModel data) {
    return SettingsSerializer.serializer.serialize(data).getBytes(Charset.forName("UTF-8"));
  }
}
