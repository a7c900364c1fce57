/*
 * Opens RingtonesActivity the way the menu does and checks what a tap on a sound does: playback,
 * the selection stored on MainActivity, and the effect of each answer to the ringtone dialog. The
 * first test registers tone_high with ShadowMediaPlayer so that it can play. The second taps
 * tone_low without registering it and expects a null player, while the dialog is still offered.
 */
package us.lorvirio.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtonesActivityTest {
	private RingtonesActivity ringtones;
	private ListView listView;

	@Before
	public void openFromTheMenu() {
		// The tap yields an Intent only while the write-settings grant is in place, which holds
		// here because nothing revokes it.
		Intent intent = MenuActivityTest.tapMenu(Robolectric.setupActivity(MenuActivity.class), 0);
		ringtones = Robolectric.buildActivity(RingtonesActivity.class, intent).setup().get();
		listView = ringtones.findViewById(R.id.ListView_Ringtones);
	}

	private Uri uriOf(int rawId) {
		// Built the same way as in RingtonesActivity.setRingtone, so it compares equal to the
		// stored ringtone URI.
		return Uri.parse("android.resource://" + ringtones.getPackageName() + "/" + rawId);
	}

	private void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// A dialog button click may post work; idling runs it before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tappedSoundPlaysAndBecomesTheRingtone() {
		assertEquals(2, listView.getCount());
		assertEquals("Low Tone", listView.getItemAtPosition(0));
		assertEquals("High Tone", listView.getItemAtPosition(1));
		// MediaInfo(500, 0) gives a 500 ms duration with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uriOf(R.raw.tone_high).toString()),
				new ShadowMediaPlayer.MediaInfo(500, 0));

		MenuActivityTest.tap(ringtones, listView, 1);
		assertTrue(ringtones.mediaPlayer.isPlaying());
		assertEquals(R.raw.tone_high, MainActivity.song);
		assertEquals("High Tone", MainActivity.songName);

		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(uriOf(R.raw.tone_high), RingtoneManager.getActualDefaultRingtoneUri(ringtones, RingtoneManager.TYPE_RINGTONE));
		assertEquals("High Tone is set as your ringtone", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soundThatCannotPlayIsOfferedAndNoLeavesTheRingtone() {
		MenuActivityTest.tap(ringtones, listView, 0);
		assertNull(ringtones.mediaPlayer);
		assertEquals(R.raw.tone_low, MainActivity.song);

		answer(AlertDialog.BUTTON_NEGATIVE);
		// No leaves the default ringtone unset, and it reads back as null here.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(ringtones, RingtoneManager.TYPE_RINGTONE));
	}
}
