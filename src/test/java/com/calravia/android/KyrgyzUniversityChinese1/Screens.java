package com.calravia.android.KyrgyzUniversityChinese1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calravia.android.util.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Moves through the app as a user does: from the launcher's start, tapping views and opening the
 * screen that each tap starts.
 */
final class Screens {

	static Activity home() {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launch intent, so whichever activity is the launcher is where the tests
		// start.
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Taps the view with this id and opens the screen that the tap started. */
	static Activity tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Throws a NullPointerException if the tap started nothing.
		return open(started(screen));
	}

	static Intent started(Activity screen) {
		// Each call takes one intent off the queue; the next call returns the one after it, or
		// null.
		return shadowOf(screen).getNextStartedActivity();
	}

	static Activity open(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() creates, starts, resumes and shows the screen, so its views are laid out
			// before the test reads them.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Adds a sentence to lesson 1 of book 1 in the app's copy of the database. */
	static void addSentence(int g_id, String v_label) {
		// Rows go into the app's copy made from R.raw.db and stay there for the later screens of
		// the same test.
		new DbHelper(RuntimeEnvironment.getApplication(), null, R.raw.db).getDatabase().execSQL(
				"INSERT INTO content_detail (b_id, d_id, g_id, content, v_label) VALUES (?, ?, ?, ?, ?)",
				new Object[] { "1", 1, g_id, "再见！", v_label });
	}

	/** The texts of the text views under the view, in order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Buttons are text views, so their labels are included; image buttons are not.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
