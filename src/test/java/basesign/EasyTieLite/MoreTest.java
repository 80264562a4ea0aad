/*
 * Walks from the main menu's Button02 to more, then from its fifth entry to window. The window
 * page must receive Bob 5 and show the mct5 title and mc5 text. Clicking more's Button02 must then
 * finish the more screen.
 */
package basesign.EasyTieLite;

import static basesign.EasyTieLite.EasyTieLiteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@Test
	public void fifthEntryOpensItsWindowAndBackCloses() {
		EasyTieLite main = Robolectric.setupActivity(EasyTieLite.class);
		main.findViewById(R.id.Button02).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(more.class.getName(), started.getComponent().getClassName());
		more more = Robolectric.buildActivity(more.class, started).setup().get();
		more.findViewById(R.id.ImageView05).performClick();
		Intent entry = shadowOf(more).getNextStartedActivity();
		assertEquals(window.class.getName(), entry.getComponent().getClassName());
		// The default of 0 makes a missing extra fail this check; it cannot pass by matching
		// window's own default of 5.
		assertEquals(5, entry.getIntExtra("Bob", 0));
		window page = Robolectric.buildActivity(window.class, entry).setup().get();
		assertEquals(page.getString(R.string.mct5), text(page, R.id.Titel));
		assertEquals(page.getString(R.string.mc5), text(page, R.id.InfoText));
		more.findViewById(R.id.Button02).performClick();
		// isFinishing shows that the button calls finish, while the test still holds the activity.
		assertTrue(more.isFinishing());
	}
}
