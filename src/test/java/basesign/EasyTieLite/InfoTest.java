/*
 * Tests for the Info screen, which Button01 on the main menu opens. Info must show the version
 * string. Its display checkbox must start unchecked and, once clicked, store true under
 * "displaycheck" in the "SpeicherDaten" preferences. A newly created Info must read that stored
 * value back into CheckBox02. Clicking TextView02 must start a feedback mail.
 */
package basesign.EasyTieLite;

import static basesign.EasyTieLite.EasyTieLiteTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void displayBoxIsStoredAndShownAgain() {
		EasyTieLite main = Robolectric.setupActivity(EasyTieLite.class);
		main.findViewById(R.id.Button01).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Info.class.getName(), started.getComponent().getClassName());
		Info info = Robolectric.buildActivity(Info.class, started).setup().get();
		assertEquals(info.getString(R.string.version), text(info, R.id.version));
		// This check expects each test to start with empty preferences, so the stored value
		// defaults to false.
		assertFalse(info.display.isChecked());
		info.display.performClick();
		assertTrue(info.getSharedPreferences("SpeicherDaten", 0).getBoolean("displaycheck", false));
		// A separate Info instance is created here, so the checked state can only come from the
		// stored preference.
		assertTrue(((CheckBox)Robolectric.setupActivity(Info.class).findViewById(R.id.CheckBox02)).isChecked());
	}

	@Test
	public void mailTextStartsFeedbackMail() {
		Info info = Robolectric.setupActivity(Info.class);
		info.findViewById(R.id.TextView02).performClick();
		Intent mail = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The addressee must be the only entry in the array.
		assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Easy Tie Lite", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
