/*
 * Tests book one's lesson directory, a lesson's list of sentence groups, the book list, and the
 * database copy that feeds them, reaching each screen by taps from the launcher. assertOpens
 * checks which activity an intent names and its m_id, d_id and m_text extras. Two tests add
 * sentences to the app's database copy. Another builds a DbHelper whose raw resource stream fails
 * after its first read, then checks that lesson 1's groups still show in full.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import static com.calravia.android.KyrgyzUniversityChinese1.Screens.addSentence;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.home;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.started;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.tap;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calravia.android.util.DbHelper;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	private static Activity menu() {
		return tap(tap(home(), R.id.load_enter_button), R.id.ButtonDirectory);
	}

	private static void assertOpens(Intent intent, Class<?> screen, int d_id, String m_text) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// m_id is 1 in every use here, since the only directory reached is book one's.
		assertEquals(1, intent.getExtras().getInt("m_id"));
		assertEquals(d_id, intent.getExtras().getInt("d_id"));
		assertEquals(m_text, intent.getExtras().getString("m_text"));
	}

	private static int coverImage(Activity cover) {
		return shadowOf(((ImageView) cover.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void directoryListsEachLessonOfBookOneInTwoRows() {
		Activity menu = menu();

		assertTrue(menu instanceof MenuActivity);
		assertEquals("大学汉语1", texts(menu.findViewById(R.id.title)).get(0));
		// Each lesson gives a title row and a page row, in lesson order.
		assertEquals(Arrays.asList("第一课 你好", "第1页", "第二课 你叫什么名字", "第9页"), texts(menu.findViewById(R.id.menus)));
	}

	@Test
	public void bothRowsOfALessonOpenItsList() {
		Activity menu = menu();
		ViewGroup table = (ViewGroup) menu.findViewById(R.id.menus);

		// children 3 and 4 are lesson 2's title and page rows, after lesson 1's two rows and line
		for (int row : new int[] { 3, 4 }) {
			((ViewGroup) table.getChildAt(row)).getChildAt(0).performClick();
			assertOpens(started(menu), ListActivity.class, 2, "第二课 你叫什么名字");
		}
	}

	@Test
	public void lessonListsItsGroupsJoinedAndOpensTheTappedGroup() {
		// View id 1 is lesson 1's title row.
		Activity list = tap(menu(), 1);

		assertEquals("第一课 你好", texts(list.findViewById(R.id.title)).get(0));
		// Each group's sentences are joined with single spaces into one row, one row per group.
		assertEquals(Arrays.asList("你好！ 你好吗？ 我很好。", "谢谢！ 不客气。"), texts(list.findViewById(R.id.list)));
		list.findViewById(2).performClick();
		Intent detail = started(list);
		assertOpens(detail, DetailActivity.class, 1, "第一课 你好");
		// Group ids start at 1, so view id 2 opens the second group.
		assertEquals(2, detail.getExtras().getInt("g_id"));
	}

	@Test
	public void groupsStopAtTheFirstNumberWithNoRows() {
		// Group 4 gains a sentence while group 3 has none; groups are read from 1 upward and stop
		// at 3, so only the two rows remain.
		addSentence(4, "0");

		assertEquals(2, texts(tap(menu(), 1).findViewById(R.id.list)).size());
	}

	@Test
	public void aCopyOfTheDatabaseThatFailsPartwayIsMadeAgainNextTime() {
		Context context = RuntimeEnvironment.getApplication();
		// This DbHelper gets a context whose raw resource stream returns one buffer and then
		// throws IOException, so copying the database stops partway.
		new DbHelper(new ContextWrapper(context) {
			@Override
			public Resources getResources() {
				Resources resources = super.getResources();
				return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						// the first 8 KiB are copied, then the storage is full
						return new FilterInputStream(resources.openRawResource(id)) {
							// Set by the first read(byte[]); every later read of that kind throws.
							private boolean read;

							@Override
							public int read(byte[] buffer) throws IOException {
								if (read) {
									throw new IOException("No space left on device");
								}
								read = true;
								return super.read(buffer);
							}
						};
					}
				};
			}
		}, null, R.raw.db);

		// The menu opened afterwards uses the app's normal context; seeing both groups shows the
		// partial copy was made again.
		assertEquals(Arrays.asList("你好！ 你好吗？ 我很好。", "谢谢！ 不客气。"), texts(tap(menu(), 1).findViewById(R.id.list)));
	}

	@Test
	public void bookListOpensTheCoverOfEachOfTheFirstTwoBooks() {
		Activity books = Robolectric.buildActivity(BookActivity.class).setup().get();
		// The book list shows 12 text views under its content view.
		assertEquals(12, texts(books.findViewById(android.R.id.content)).size());

		assertEquals(R.drawable.yw111001, coverImage(tap(books, R.id.Button11)));
		Activity cover = tap(books, R.id.Button12);
		// Book two's cover shows a different image, and its directory has no rows.
		assertEquals(R.drawable.company, coverImage(cover));
		assertEquals(0, ((ViewGroup) tap(cover, R.id.ButtonDirectory).findViewById(R.id.menus)).getChildCount());
	}
}
