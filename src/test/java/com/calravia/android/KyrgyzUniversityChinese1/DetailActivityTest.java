/*
 * Drives the screen for one sentence group of lesson 1 under Robolectric and checks its rows and
 * which audio clips its media players get. The @Before method indexes every mp3 asset by its start
 * offset in the package. It turns each player's data source back into that asset name, gives every
 * clip a length of 400 ms, and keeps each new player's shadow in creation order. Tests click rows,
 * the header or the play, pause and stop controls. waitFor pumps the main looper for playback that
 * arrives asynchronously, finishClip completes the current clip, and played() reads the clip names
 * off the collected players.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import static com.calravia.android.KyrgyzUniversityChinese1.Screens.addSentence;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.home;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.tap;
import static com.calravia.android.KyrgyzUniversityChinese1.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/**
	 * The length the media info provider gives every clip; finishClip advances the clock by
	 * exactly this much, so one call completes one clip.
	 */
	private static final Duration CLIP = Duration.ofMillis(400);

	/**
	 * Maps an mp3's start offset within the packaged assets to its asset name; it is filled in
	 * device() and read both by the descriptor transform and by played().
	 */
	private final Map<Long, String> clips = new HashMap<Long, String>();
	/**
	 * Shadows of the media players the app creates, in creation order, so last() is the newest one
	 * and played() follows play order.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	/**
	 * Robolectric's media player is the device here: it knows each clip by its place in the app's
	 * package and plays every clip for 400 ms.
	 */
	@Before
	public void device() throws Exception {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		for (String name : assets.list("")) {
			if (name.endsWith(".mp3")) {
				// The descriptor transform below is given only a descriptor and an offset, so the
				// offset is the key that turns a clip back into its name.
				clips.put(assets.openFd(name).getStartOffset(), name);
			}
		}
		// An offset that belongs to no mp3 maps to null, so such a player matches no name in
		// played().
		DataSource.setFileDescriptorTransform((fd, offset) -> clips.get(offset));
		// Duration 400 ms with a preparation delay of 0, so prepare completes at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo((int) CLIP.toMillis(), 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private static Activity group(int g_id) {
		// Launcher, then Enter, Directory, the lesson whose view id is 1, then the group view with
		// id g_id; each tap opens the activity it started.
		return tap(tap(tap(tap(home(), R.id.load_enter_button), R.id.ButtonDirectory), 1), g_id);
	}

	/** The play, pause and stop buttons, in the row after the header. */
	private static View control(Activity detail, int i) {
		ViewGroup list = (ViewGroup) detail.findViewById(R.id.list);
		// Child 2 of the list and its first child is the row whose children 0, 1 and 2 are play,
		// pause and stop; a change to the list's layout shifts these indexes.
		return ((ViewGroup) ((ViewGroup) list.getChildAt(2)).getChildAt(0)).getChildAt(i);
	}

	/** Runs the main looper until the playback that a worker thread posts has been handled. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 400 times with a 5 ms sleep, about 2 s, idling the main looper each round;
		// on timeout it returns quietly and the assertion after it reports the failure.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private ShadowMediaPlayer last() {
		// Throws when no player exists yet, which is why the waitFor conditions check the list
		// first.
		return players.get(players.size() - 1);
	}

	/** The clips that the players were given, in order. */
	private List<String> played() {
		List<String> names = new ArrayList<String>();
		for (ShadowMediaPlayer player : players) {
			for (String name : clips.values()) {
				// Each player is compared with every known clip name; a player whose source
				// matches none adds nothing, so the result can be shorter than players.
				if (DataSource.toDataSource(name).equals(player.getDataSource())) {
					names.add(name);
				}
			}
		}
		return names;
	}

	private static void finishClip() {
		// Advancing the main looper by one clip length lets the playing clip reach completion and
		// runs whatever the app posts for it.
		shadowOf(Looper.getMainLooper()).idleFor(CLIP);
	}

	@Test
	public void groupShowsHeaderControlsAndMarkedSentences() {
		Activity detail = group(1);

		// The ▶ with U+FE0E, which asks for the text form rather than an emoji, prefixes the
		// sentences that have a clip; the third sentence has none.
		assertEquals(Arrays.asList("连读以下内容", "\u25b6\ufe0e 你好！", "\u25b6\ufe0e 你好吗？", "我很好。"),
				texts(detail.findViewById(R.id.list)));
		for (int i = 0; i < 3; i++) {
			assertNotNull(((ImageButton) control(detail, i)).getDrawable());
		}
	}

	@Test
	public void sentencePlaysItsClipOrAsksForAMarkedOne() throws Exception {
		Activity detail = group(1);

		// View ids follow row position: 0 is the header and 1 to 3 are the sentences, so id 2 is
		// 你好吗？, whose clip is 1102.mp3.
		detail.findViewById(2).performClick();
		waitFor(() -> !players.isEmpty() && last().getState() == State.STARTED);
		assertEquals(Arrays.asList("1102.mp3"), played());

		// Id 3 is the unmarked 我很好。; it creates no player and shows a toast instead.
		detail.findViewById(3).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请点击有▶标记的音频！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void headerPlaysTheMarkedClipsInOrderOnce() throws Exception {
		Activity detail = group(1);

		detail.findViewById(0).performClick();
		waitFor(() -> players.size() == 1 && last().getState() == State.STARTED);
		finishClip();
		// Each finishClip completes the current clip, and a new player appears for the next marked
		// one.
		waitFor(() -> players.size() == 2 && last().getState() == State.STARTED);
		finishClip();
		// This waits the full 2 s unless a third player appears; the asserts below then show that
		// no third clip played and that the last player ended in END.
		waitFor(() -> players.size() > 2);

		assertEquals(Arrays.asList("1101.mp3", "1102.mp3"), played());
		assertEquals(State.END, last().getState());
	}

	@Test
	public void loopPlayerPausesResumesStopsAndLoops() {
		Activity detail = group(1);

		// The controls act without waitFor: each state is checked right after its click.
		control(detail, 0).performClick();
		ShadowMediaPlayer first = last();
		assertEquals(State.STARTED, first.getState());
		control(detail, 1).performClick();
		assertEquals(State.PAUSED, first.getState());
		control(detail, 0).performClick();
		// Resuming reuses the paused player instead of creating a new one.
		assertSame(first, last());
		assertEquals(State.STARTED, first.getState());

		// Completing 1101 moves the loop to 1102 on a new player, and stop ends it; play then
		// starts again from 1101, and two more completions go to 1102 and wrap back to 1101.
		finishClip();
		control(detail, 2).performClick();
		assertEquals(State.END, last().getState());
		control(detail, 0).performClick();
		finishClip();
		finishClip();

		// first clip, second, stop; then first, second and the first again
		assertEquals(Arrays.asList("1101.mp3", "1102.mp3", "1101.mp3", "1102.mp3", "1101.mp3"), played());
		assertEquals(State.STARTED, last().getState());
	}

	@Test
	public void rowTappedWhileTheLoopIsPausedLetsPlayStartItAgain() throws Exception {
		Activity detail = group(1);
		control(detail, 0).performClick();
		control(detail, 1).performClick();

		// Tapping a row while the loop is paused plays 1102 on a second player; after it ends,
		// play starts a third player at 1101 rather than resuming the paused one.
		detail.findViewById(2).performClick();
		waitFor(() -> players.size() == 2 && last().getState() == State.STARTED);
		finishClip();
		control(detail, 0).performClick();

		assertEquals(Arrays.asList("1101.mp3", "1102.mp3", "1101.mp3"), played());
		assertEquals(State.STARTED, last().getState());
	}

	@Test
	public void groupWithNoClipsPlaysNothingAndKeepsRunning() {
		// Group 3 gets one sentence labelled "0"; with it, neither the header nor play creates a
		// player or shows a toast.
		addSentence(3, "0");
		Activity detail = group(3);

		detail.findViewById(0).performClick();
		control(detail, 0).performClick();

		assertTrue(players.isEmpty());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loopPlayerToastsAMissingClip() {
		// The label names a clip the package doesn't hold, so play shows the not_found_voice
		// toast.
		addSentence(3, "1301");

		control(group(3), 0).performClick();

		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_found_voice),
				ShadowToast.getTextOfLatestToast());
	}
}
