package us.lorvirio.ringtones;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows the about layout, then adds the shared ad banner.
		setContentView(R.layout.about);
		
		AdsHelper.AddBanner(this);
	}

}
