/*
 * Tests for ties, the knot step pager. The page number changes at once when next or back is
 * clicked, while the step text and image change only after the slide time has passed. Paging wraps
 * at both ends, and horizontal flings page the same way as the buttons. Without a Bob extra, ties
 * shows the first knot. The wake lock follows the stored "displaycheck" preference through pause
 * and resume.
 */
package basesign.EasyTieLite;

import static basesign.EasyTieLite.EasyTieLiteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class TiesTest {

	/**
	 * Builds ties with the given Bob extra and runs it through create, start and resume.
	 */
	private static ties open(int bob) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ties.class);
		i.putExtra("Bob", bob);
		return Robolectric.buildActivity(ties.class, i).setup().get();
	}

	/**
	 * Advances the main looper clock by one second, so the slide animation finishes and the
	 * content is swapped.
	 */
	private static void slide() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void stepsWrapBothWaysAndSwapWhenSlidOut() {
		ties knot = open(7);
		knot.next.performClick();
		assertEquals("2", text(knot, R.id.page));
		// Right after the click, the counter already reads 2 but the text still shows step 1.
		assertEquals(knot.getString(R.string.k7st1), text(knot, R.id.InfoText));
		slide();
		assertEquals(knot.getString(R.string.k7st2), text(knot, R.id.InfoText));
		assertEquals(R.drawable.pratt2, shadowOf(knot.image.getDrawable()).getCreatedFromResId());
		// Four more clicks from page 2 reach page 6, the last of Pratt's 6 steps, which shows the
		// shared kXend0 text.
		for (int i = 0; i < 4; i++) knot.next.performClick();
		slide();
		assertEquals("6", text(knot, R.id.page));
		assertEquals(knot.getString(R.string.kXend0), text(knot, R.id.InfoText));
		// Clicking next on the last page wraps to page 1; clicking back on page 1 wraps to 6.
		knot.next.performClick();
		slide();
		assertEquals("1", text(knot, R.id.page));
		assertEquals(R.drawable.pratt1, shadowOf(knot.image.getDrawable()).getCreatedFromResId());
		knot.back.performClick();
		slide();
		assertEquals("6", text(knot, R.id.page));
		assertEquals(R.drawable.pratt6, shadowOf(knot.image.getDrawable()).getCreatedFromResId());

		// A right-to-left swipe pages forward, here from 6 to 1; a left-to-right swipe pages back
		// from 1 to 6.
		fling(knot, 400, 100);
		assertEquals("1", text(knot, R.id.page));
		fling(knot, 100, 400);
		assertEquals("6", text(knot, R.id.page));
	}

	/**
	 * Sends down, two moves at the thirds, and up, 10 ms apart at y = 300; for 400 to 100, the
	 * moves land at 300 and 200.
	 */
	private static void fling(ties knot, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		knot.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		knot.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (2 * fromX + toX) / 3, 300, 0));
		knot.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + 2 * toX) / 3, 300, 0));
		knot.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 300, 0));
		slide();
	}

	@Test
	public void knotWithoutBobIsTheFirst() {
		// No intent extras are given, so ties must fall back to the first knot, which has 5 steps.
		ties knot = Robolectric.setupActivity(ties.class);
		assertEquals(knot.getString(R.string.k1name), text(knot, R.id.Titel));
		assertEquals("5", text(knot, R.id.pagemax));
	}

	/**
	 * commit writes the preference before the activity is built, so ties reads the new value.
	 */
	private static void keepScreenOn(boolean on) {
		RuntimeEnvironment.getApplication().getSharedPreferences("SpeicherDaten", 0).edit()
			.putBoolean("displaycheck", on).commit();
	}

	@Test
	public void storedDisplayCheckKeepsTheScreenOn() {
		keepScreenOn(true);
		ActivityController<ties> controller = Robolectric.buildActivity(ties.class).setup();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Pausing must release the lock, and resuming after a restart must acquire it again.
		controller.pause();
		assertFalse(lock.isHeld());
		controller.stop().restart().start().resume();
		assertTrue(lock.isHeld());
	}

	@Test
	public void noLockWithoutDisplayCheckEvenWhenTurnedOnWhileOpen() {
		keepScreenOn(false);
		ActivityController<ties> controller = Robolectric.buildActivity(ties.class).setup();
		assertFalse(controller.get().wl.isHeld());
		// The preference is turned on after creation, and pausing still must not acquire the lock.
		keepScreenOn(true);
		controller.pause();
		assertFalse(controller.get().wl.isHeld());
	}
}
