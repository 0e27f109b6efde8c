package app.bytes;

import a3.e_2;

import java.nio.charset.Charset;

import app.settings.model.SettingsModel;

/**
 * Shared stateless instance; the private constructor keeps it the only one.
 */
public final class ToBytesFunction implements e_2<SettingsModel, byte[]> {
  public static final ToBytesFunction INSTANCE = new ToBytesFunction();

  private ToBytesFunction() {}

  @SuppressWarnings("NullableProblems")
  @Override
  public byte[] apply(SettingsModel data) {
    // Always encodes as UTF-8, never the platform default charset.
    return SettingsSerializer.serializer.serialize(data).getBytes(Charset.forName("UTF-8"));
  }
}
