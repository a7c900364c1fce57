/*
 * Prints the menu screen's visible texts. If the tap property names a row, matched ignoring case,
 * it taps that row through MenuActivityTest.tap and prints the outcome. There are three outcomes:
 * the menu again when nothing started, the new screen's texts when the Intent names a component,
 * or the action and data of an implicit Intent. print(View) walks the view tree depth first and
 * skips hidden branches.
 */
package us.lorvirio.ringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start under Robolectric: launches the launcher MenuActivity and prints its texts.
 * With -Dtap=<row text> it taps that row and prints what opened. Run with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		Activity menu = Robolectric.setupActivity(MenuActivity.class);
		print(menu);
		String tap = System.getProperty("tap");
		if(tap == null)
		{
			return;
		}
		ListView listView = menu.findViewById(R.id.ListView_Menu);
		for(int i = 0; i < listView.getCount(); i++)
		{
			if(tap.equalsIgnoreCase(listView.getItemAtPosition(i).toString()))
			{
				System.out.println("> tap " + listView.getItemAtPosition(i));
				Intent intent = MenuActivityTest.tap(menu, listView, i);
				if(intent == null)
				{
					// Nothing started, as when the grant is missing; reprinting the menu shows the
					// dialog the tap raised.
					print(menu);
				}
				else if(intent.getComponent() != null)
				{
					System.out.println("opened " + intent.getComponent().getClassName());
					// The class comes from the Intent, so any screen the menu opens can be built
					// and printed without being named here.
					Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					print(Robolectric.buildActivity(screen, intent).setup().get());
				}
				else
				{
					System.out.println("opened " + intent.getAction() + " " + intent.getData());
				}
				// Only the first matching row is tapped.
				return;
			}
		}
		System.out.println("no row " + tap);
	}

	private static void print(Activity activity) {
		// Runs posted work so dialogs raised at launch or by a tap are present before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("[" + activity.getClass().getSimpleName() + "]");
		print(activity.getWindow().getDecorView());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the latest dialog is reported, and only while it is still showing.
		if(dialog != null && dialog.isShowing())
		{
			System.out.println("dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
		}
	}

	private static void print(View view) {
		if(view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		// Tested before ViewGroup, so adapter items print, including rows not laid out, instead of
		// recursing into row views.
		if(view instanceof ListView)
		{
			ListView listView = (ListView) view;
			for(int i = 0; i < listView.getCount(); i++)
			{
				System.out.println("  - " + listView.getItemAtPosition(i));
			}
		}
		else if(view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			// Empty TextViews print nothing. An AdView is a TextView, so the banner prints its
			// text here.
			System.out.println("  " + ((TextView) view).getText());
		}
		else if(view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
