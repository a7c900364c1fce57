/*
 * Shows a four-entry menu and routes each tap to a screen or a store search by matching the tapped
 * row's text against the same string resources that built the list. On Android M and later, both
 * screen creation and the ringtones entry check whether the app may write system settings. If it
 * may not, they show an uncancelable dialog whose OK button opens the system page for granting
 * that access.
 */
package us.lorvirio.ringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MenuActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		ListView listView = findViewById(R.id.ListView_Menu);
		
		// Array order fixes row order only; routing below compares row text, so reordering leaves
		// behavior unchanged.
		String[] menuItems = { 
				getResources().getString(R.string.menu_item_ringtones),
				getResources().getString(R.string.menu_item_about),
				getResources().getString(R.string.menu_item_policy),
				getResources().getString(R.string.menu_item_more) 
				};
		
		ArrayAdapter<String> adaptersMenuItems = new ArrayAdapter<String>(this, R.layout.menu_item, menuItems);
		listView.setAdapter(adaptersMenuItems);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast holds because an ArrayAdapter given only a layout id needs that layout
				// to be a TextView.
				String selectedItemText = ((TextView) view).getText().toString();
				
				// Matching ignores case; text matching none of the four strings does nothing.
				if(selectedItemText.equalsIgnoreCase(getResources().getString(R.string.menu_item_ringtones)))
				{
					// Settings.System.canWrite exists only from M, so older versions open the
					// ringtone screen directly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (!checkSystemWritePermission()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
			                // The ringtone screen is not opened on this path; after granting, the
			                // user must tap the entry again.
			                builder.setMessage("Please enable Settings permission in next dialog. We need this so we can set ringtones from app.")
			                        .setCancelable(false)
			                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			                            public void onClick(DialogInterface dialog, int id) {
			                                openAndroidPermissionsMenu();
			                            }
			                        });
			                AlertDialog alert = builder.create();
			                alert.show();
						}
						else
						{
							startActivity(new Intent(MenuActivity.this, RingtonesActivity.class));
						}
					} 
					else
					{
						startActivity(new Intent(MenuActivity.this, RingtonesActivity.class));
					}
				}
				else if(selectedItemText.equalsIgnoreCase(getResources().getString(R.string.menu_item_more)))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// A market: search URI, opened by whichever installed app handles that scheme.
					intent.setData(Uri.parse("market://search?q=pub:Sample+Developer"));
					startActivity(intent);
				}
				else if(selectedItemText.equalsIgnoreCase(getResources().getString(R.string.menu_item_policy)))
				{
					startActivity(new Intent(MenuActivity.this, PolicyActivity.class));
				}
				else if(selectedItemText.equalsIgnoreCase(getResources().getString(R.string.menu_item_about)))
				{
					startActivity(new Intent(MenuActivity.this, AboutActivity.class));
				}
			}
		});
		
		AdsHelper.AddBanner(this);
		
		// Repeats the check at startup so the prompt can appear before any tap.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!checkSystemWritePermission()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
                builder.setMessage("Please enable Settings permission in next dialog. We need this so we can set ringtones from app.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                openAndroidPermissionsMenu();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
			}
		}
	}

	/**
	 * Callers already guard with the same version check, so the false branch is reached only when
	 * called without one.
	 */
	private boolean checkSystemWritePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return android.provider.Settings.System.canWrite(this);
		}
		return false;
	}

	private void openAndroidPermissionsMenu() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			// The package: URI points the settings page at this app; no result is read back, so
			// the grant is seen only at the next check.
			intent.setData(Uri.parse("package:" + this.getPackageName()));
			startActivity(intent);
		}
	}
}
