/*
 * Shows the policy layout and adds a banner ad through AdsHelper; nothing else happens here.
 */
package us.lorvirio.ringtones;

import android.app.Activity;
import android.os.Bundle;

public class PolicyActivity extends  Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy);
		
		AdsHelper.AddBanner(this);
	}

}
