/*
 * Checks the launcher screen under Robolectric: its titles and image buttons, that Enter opens
 * book one's cover, and the help screen's text, its back button and the return to Home. Each
 * screen is reached by clicking a view and building the activity from the intent that click
 * started.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import static com.calravia.android.KyrgyzUniversityChinese1.Screens.home;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.open;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.started;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.tap;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherOpensHomeWithTitlesAndButtons() {
		Activity home = home();

		assertTrue(home instanceof HomeActivity);
		assertEquals(Arrays.asList("大学汉语1", "Kyrgyz University Chinese", "© Calravia"),
				texts(home.getWindow().getDecorView().findViewById(android.R.id.content)));
		assertNotNull(((ImageButton) home.findViewById(R.id.load_enter_button)).getDrawable());
		assertNotNull(((ImageButton) home.findViewById(R.id.load_help_button)).getDrawable());
	}

	@Test
	public void enterOpensTheCoverOfBookOne() {
		Activity cover = tap(home(), R.id.load_enter_button);

		assertTrue(cover instanceof BookCoverActivity);
		assertEquals(R.drawable.yw111001,
				shadowOf(((ImageView) cover.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void helpListsTheEntriesInOrderAndBackClosesIt() {
		Activity help = tap(home(), R.id.load_help_button);

		String text = texts(help.findViewById(R.id.help_text)).get(0);
		// Only the start of the first entry and the end of the last are pinned, with entries
		// separated by blank lines; passing the text as the message shows the whole help text on
		// failure.
		assertTrue(text, text.startsWith("1. 点击“进入”打开课本封面，再点击“目录”选择课文。\n\n2. "));
		assertTrue(text, text.endsWith("\n\n4. 播放、暂停、停止按钮循环播放这组的录音。\n\n"));
		help.findViewById(R.id.back).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void leavingHelpStartsHome() {
		Activity home = home();
		home.findViewById(R.id.load_help_button).performClick();
		// Help is built from the intent Home started, as tap would do, but kept as a controller so
		// the test can pause it.
		ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class, started(home)).setup();

		help.get().findViewById(R.id.back_title).performClick();
		// Pausing takes help through onPause before its finishing state and the intent it started
		// are checked.
		help.pause();

		assertTrue(help.get().isFinishing());
		Intent back = started(help.get());
		// back to the Home under it, not a second Home on top
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(open(back) instanceof HomeActivity);
	}
}
