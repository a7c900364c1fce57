/*
 * Drives MenuActivity under Robolectric and checks its four rows, its ad banner, the
 * write-settings prompt and where each row leads. The static tap helper clicks a list row, runs
 * pending main-looper work and returns the next started Intent, or null when nothing was started.
 * tapMenu and the other test classes reuse it. Tests that call revokeWriteSettings do so before
 * setupActivity, because the prompt under test is raised at launch.
 */
package us.lorvirio.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	static Intent tap(Activity activity, ListView listView, int position) {
		// performItemClick needs a row view, so the adapter builds a fresh one; the position is
		// also passed as the row id.
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
		// A click may post work to the main looper; idling runs it so any started activity is
		// recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	static Intent tapMenu(MenuActivity menu, int position) {
		return tap(menu, menu.findViewById(R.id.ListView_Menu), position);
	}

	private static void revokeWriteSettings() {
		AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
		// MODE_ERRORED for OPSTR_WRITE_SETTINGS makes this app's uid appear not to hold the
		// write-settings grant.
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
				RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
	}

	private static String textOf(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Assumes the screen's layout root is a single TextView at child 0 of the content frame.
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void launchShowsTheFourRowsInOrderUnderTheApplication() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		assertTrue(menu.getApplication() instanceof MainActivity);
		ListView listView = menu.findViewById(R.id.ListView_Menu);
		assertEquals(4, listView.getCount());
		assertEquals("Ringtones", listView.getItemAtPosition(0));
		assertEquals("About", listView.getItemAtPosition(1));
		assertEquals("Policy", listView.getItemAtPosition(2));
		assertEquals("More Apps", listView.getItemAtPosition(3));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuHoldsTheBannerOfAdUnitAd1() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		ViewGroup content = menu.findViewById(android.R.id.content);
		// Child 0 is the layout from setContentView; AdsHelper.AddBanner adds the banner after it,
		// so it sits at index 1.
		assertEquals(BuildConfig.Ad1, ((AdView) content.getChildAt(1)).getAdUnitId());
	}

	@Test
	public void promptAtLaunchWithoutGrantOpensThisAppsWriteSettings() {
		revokeWriteSettings();
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Yes on the launch prompt starts the system screen for granting write-settings access to
		// one package.
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
		assertEquals("package:us.animal.sounds", intent.getDataString());
	}

	@Test
	public void ringtonesRowAsksForTheGrantBeforeOpeningItsScreen() {
		revokeWriteSettings();
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		// Null because the tap starts nothing while the grant is missing.
		assertNull(tapMenu(menu, 0));
		// Two dialogs: the one shown at launch and a second one raised by the tap.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void ringtonesRowWithTheGrantOpensTheRingtonesScreen() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		assertEquals(RingtonesActivity.class.getName(), tapMenu(menu, 0).getComponent().getClassName());
	}

	@Test
	public void aboutRowOpensTheAboutScreen() {
		Intent intent = tapMenu(Robolectric.setupActivity(MenuActivity.class), 1);
		// The Intent the tap started is fed to buildActivity, so the screen is built from what the
		// menu actually sent.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals(about.getString(R.string.about_text), textOf(about));
	}

	@Test
	public void policyRowOpensThePolicyScreen() {
		Intent intent = tapMenu(Robolectric.setupActivity(MenuActivity.class), 2);
		PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
		assertEquals(policy.getString(R.string.policy_text), textOf(policy));
	}

	@Test
	public void moreRowSearchesTheStoreForThePublishersApps() {
		Intent intent = tapMenu(Robolectric.setupActivity(MenuActivity.class), 3);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The fourth row starts an implicit ACTION_VIEW on a store search URI rather than one of
		// this app's screens.
		assertEquals("market://search?q=pub:Sample+Developer", intent.getDataString());
	}
}
