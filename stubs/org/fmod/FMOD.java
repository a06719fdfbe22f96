package org.fmod;

import android.content.Context;

/**
 * Stand-in for the FMOD sound library's Java side, which is outside code not served here. The
 * app's audio runs through JNIInterface on android.media.AudioTrack, so there is nothing to set up.
 */
public class FMOD {
    public static void init(Context context) {
    }

    public static void close() {
    }
}
