/*
 * Robolectric tests of the main menu and the full-version offer. The app's launch intent must
 * resolve to EasyTieLite, whose first row shows the first knot's name. Each free knot row must
 * start ties with its own "Bob" number, and that page must open on step 1 of the right knot. Every
 * locked entry on the main menu, ties, Info and more must show the same offer dialog: its negative
 * button closes it without starting anything, and its positive button opens the full-app link. The
 * helper text is also imported by the other test classes.
 */
package basesign.EasyTieLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EasyTieLiteTest {

	@Test
	public void launcherEntryStartsMainMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("basesign.EasyTieLite");
		assertEquals(EasyTieLite.class.getName(), launch.getComponent().getClassName());
		// The activity is built from the class named in the launch intent and is given that
		// intent, as a real launch would be.
		Activity main = Robolectric.buildActivity(
			Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The first child of the row layout is the TextView that holds the knot's name.
		TextView firstKnot = (TextView)((ViewGroup)main.findViewById(R.id.LinearLayout02)).getChildAt(0);
		assertEquals(main.getString(R.string.k1name), firstKnot.getText().toString());
		assertTrue(main.findViewById(R.id.Button01).isShown());
		assertTrue(main.findViewById(R.id.LinearLayout16).isShown());
	}

	@Test
	public void freeKnotRowsOpenTheirKnot() {
		// These arrays are parallel, so index k describes one row; for example, k = 2 is
		// LinearLayout06, which must send Bob 5 and open on windsor1 with 9 steps.
		int[] rows = {R.id.LinearLayout02, R.id.LinearLayout03, R.id.LinearLayout06, R.id.LinearLayout08};
		int[] bobs = {1, 2, 5, 7};
		int[] names = {R.string.k1name, R.string.k2name, R.string.k5name, R.string.k7name};
		int[] firstTexts = {R.string.k1st1, R.string.k2st1, R.string.k5st1, R.string.k7st1};
		int[] firstImages = {R.drawable.simpleknot1, R.drawable.doubleknot1, R.drawable.windsor1, R.drawable.pratt1};
		String[] steps = {"5", "5", "9", "6"};
		EasyTieLite main = Robolectric.setupActivity(EasyTieLite.class);
		for (int k = 0; k < rows.length; k++) {
			main.findViewById(rows[k]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent started by its own click.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(ties.class.getName(), started.getComponent().getClassName());
			assertEquals(bobs[k], started.getIntExtra("Bob", 0));
			ties knot = Robolectric.buildActivity(ties.class, started).setup().get();
			assertEquals(main.getString(names[k]), text(knot, R.id.Titel));
			assertEquals(main.getString(firstTexts[k]), text(knot, R.id.InfoText));
			// The drawable is compared by the resource id it was created from, because the two
			// images cannot be compared directly.
			assertEquals(firstImages[k], shadowOf(knot.image.getDrawable()).getCreatedFromResId());
			// Both the page counter and the step total are read as text, so they must match the
			// digits exactly.
			assertEquals("1", text(knot, R.id.page));
			assertEquals(steps[k], text(knot, R.id.pagemax));
		}
	}

	@Test
	public void lockedEntriesOfferTheFullVersion() {
		EasyTieLite main = Robolectric.setupActivity(EasyTieLite.class);
		// This row is checked on its own to cover the decline path, which the loop below does not
		// test.
		AlertDialog offer = offer(main, R.id.LinearLayout04);
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs any work the button click posted, so the dialog's state is
		// settled before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());
		// A null intent means declining the offer started no activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		for (int row : new int[] {R.id.LinearLayout05, R.id.LinearLayout07, R.id.LinearLayout09, R.id.LinearLayout10,
				R.id.LinearLayout11, R.id.LinearLayout13, R.id.LinearLayout14, R.id.LinearLayout15, R.id.LinearLayout16}) {
			assertOpensStore(main, row);
		}
		// The offer must also appear from inside a knot page, not only from the main menu.
		assertOpensStore(Robolectric.setupActivity(ties.class), R.id.Button03);
		Info info = Robolectric.setupActivity(Info.class);
		assertOpensStore(info, R.id.LinearLayout01);
		assertOpensStore(info, R.id.LinearLayout03);
		more more = Robolectric.setupActivity(more.class);
		// ImageView05 is left out because it opens a free page, which MoreTest checks.
		for (int entry : new int[] {R.id.ImageView01, R.id.ImageView02, R.id.ImageView03, R.id.ImageView04, R.id.ImageView07}) {
			assertOpensStore(more, entry);
		}
	}

	/**
	 * This helper is package-visible so the other test classes can import it statically.
	 */
	static String text(Activity activity, int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the entry and takes the most recent AlertDialog; it fails unless that dialog is
	 * showing with the windtext message.
	 */
	private static AlertDialog offer(Activity activity, int entry) {
		activity.findViewById(entry).performClick();
		AlertDialog offer = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals(activity.getString(R.string.windtext), shadowOf(offer).getMessage().toString());
		return offer;
	}

	private static void assertOpensStore(Activity activity, int entry) {
		offer(activity, entry).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button must start an ACTION_VIEW intent whose data string equals the
		// fullapp resource.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(activity.getString(R.string.fullapp), store.getDataString());
	}
}
