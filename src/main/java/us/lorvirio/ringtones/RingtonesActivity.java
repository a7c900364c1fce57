/*
 * Lists two bundled sounds, plays the one tapped and offers to make it the device's default
 * ringtone. A tap stores the sound's raw resource id and display name in the static
 * MainActivity.song and MainActivity.songName, which playSong and setRingtone then read, so both
 * depend on a tap having happened first. Only one MediaPlayer is held at a time: playSong releases
 * the previous one through stopSong before creating the next, and onDestroy releases the last.
 */
package us.lorvirio.ringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class RingtonesActivity extends Activity {

	// The sounds in res/raw, in the order of their names below.
	private final int[] sounds = { R.raw.tone_low, R.raw.tone_high };

	/**
	 * Null when no sound is loaded; RingtonesActivityTest reads this field directly to check
	 * whether playback started.
	 */
	MediaPlayer mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtones);
		
		ListView listView = findViewById(R.id.ListView_Ringtones);
		
		// Kept in the same order as sounds, so one list position indexes both arrays; position 1
		// gives R.raw.tone_high and its name.
		final String[] soundNames = { 
				getResources().getString(R.string.tone_low),
				getResources().getString(R.string.tone_high) 
				};
		
		ArrayAdapter<String> adaptersSounds = new ArrayAdapter<String>(this, R.layout.menu_item, soundNames);
		listView.setAdapter(adaptersSounds);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored before the dialog is shown, so the Yes button, which runs later, sets the
				// sound that was tapped.
				MainActivity.song = sounds[position];
				MainActivity.songName = soundNames[position];
				playSong();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(RingtonesActivity.this);
				builder.setMessage("Set " + MainActivity.songName + " as your ringtone?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								setRingtone();
							}
						})
						.setNegativeButton("No", null);
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		AdsHelper.AddBanner(this);
	}

	@Override
	protected void onDestroy() {
		// Releasing here keeps the player from outliving the screen.
		stopSong();
		super.onDestroy();
	}

	private void playSong() {
		stopSong();
		// create returns null when the sound cannot be played; the ringtone can still be set.
		mediaPlayer = MediaPlayer.create(this, MainActivity.song);
		if(mediaPlayer != null)
		{
			mediaPlayer.start();
		}
	}

	private void stopSong() {
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void setRingtone() {
		// The path is the resource's integer id, the same form RingtonesActivityTest builds in
		// uriOf.
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + MainActivity.song);
		// Writing the system ringtone needs the write-settings grant; MenuActivityTest shows the
		// menu asking for it before this screen opens.
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
		Toast.makeText(this, MainActivity.songName + " is set as your ringtone", Toast.LENGTH_SHORT).show();
	}
}
