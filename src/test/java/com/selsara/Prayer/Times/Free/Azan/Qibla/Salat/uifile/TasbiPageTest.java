/*
 * Checks the tasbih counter: each tap raises the shown count, plays the click sound unless muted,
 * and stores the count in DBaseFile. A new TasbiPage starts from that stored count, and reset
 * clears both the display and the stored value. The player's strict invalid-state mode makes any
 * wrong MediaPlayer call fail the test.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TasbiPageTest {

    @Test
    public void countsKeepsTheCountResetsAndMutes() throws Exception {
        TasbiPage page = Robolectric.buildActivity(TasbiPage.class).setup().get();
        // The data source the player is expected to hold once a tap has played the click.
        DataSource click = TextScreensTest.playable(page, "button_sound.mp3");
        View counter = page.findViewById(R.id.counter_btn);
        View mute = page.findViewById(R.id.removeClickNoise);
        // With ASSERT, a MediaPlayer call made in a state that does not allow it fails the test
        // instead of being ignored.
        shadowOf(page.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        mute.performClick(); // before any tap nothing plays
        mute.performClick();
        assertEquals("0", TextScreensTest.text(page, R.id.screen_text));
        for (int i = 0; i < 3; i++) {
            counter.performClick();
        }
        assertEquals("3", TextScreensTest.text(page, R.id.screen_text));
        assertEquals(click, shadowOf(page.mp).getDataSource());
        assertTrue(page.mp.isPlaying());
        assertEquals(3, new DBaseFile(page).getIntData(DBaseFile.tasbiCounter, -1));

        // A fresh page shows 3, read from storage.
        assertEquals("3", TextScreensTest.text(Robolectric.buildActivity(TasbiPage.class).setup().get(), R.id.screen_text));

        // Muting stops the sound and swaps the icon. Taps still count while muted, and unmuting
        // makes the next tap play again.
        mute.performClick();
        assertFalse(page.mp.isPlaying());
        assertEquals(R.drawable.ic_volume_off_black_24dp, TextScreensTest.image(mute));
        counter.performClick();
        assertEquals("4", TextScreensTest.text(page, R.id.screen_text));
        assertFalse(page.mp.isPlaying());
        mute.performClick();
        assertEquals(R.drawable.ic_volume_up, TextScreensTest.image(mute));
        counter.performClick();
        assertTrue(page.mp.isPlaying());

        // Reset sets the shown count and the stored count back to 0.
        page.findViewById(R.id.reset).performClick();
        assertEquals("0", TextScreensTest.text(page, R.id.screen_text));
        assertEquals(0, new DBaseFile(page).getIntData(DBaseFile.tasbiCounter, -1));
    }
}
