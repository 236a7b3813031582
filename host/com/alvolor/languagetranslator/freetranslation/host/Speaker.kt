// The phone's speaker, a device the JVM lacks. Robolectric's ShadowMediaPlayer plays a data source
// only when it is given the source's MediaInfo; this shadow gives it, for a file path, the length of
// the WAV there (read from its header), so that playing, pausing and seeking go through the audio's
// real length on Robolectric's clock. It is registered for the app's tests and the start command in
// src/test/resources/com/alvolor/languagetranslator/freetranslation/robolectric.properties.
package com.alvolor.languagetranslator.freetranslation.host

import android.media.MediaPlayer
import java.io.File
import javax.sound.sampled.AudioSystem
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@Implements(MediaPlayer::class)
class Speaker : ShadowMediaPlayer() {
    @Implementation
    override fun setDataSource(path: String) {
        val duration = AudioSystem.getAudioInputStream(File(path)).use { it.frameLength * 1000 / it.format.frameRate }
        addMediaInfo(DataSource.toDataSource(path), MediaInfo(duration.toInt(), 0))
        super.setDataSource(path)
    }
}
