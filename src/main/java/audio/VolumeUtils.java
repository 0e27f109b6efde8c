package audio;

import android.media.AudioManager;

public final class VolumeUtils {
    private VolumeUtils() {
    }

    /** Current volume of the music stream, the stream the player plays on. */
    public static int getVolume(AudioManager audioManager) {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
