/*
 * Builds TableLayout rows in code. CreateTableRow adds a row with an optional leading view and a
 * TextView in the font from GetTypeFace, and can add a one-pixel gray line after it.
 * CreateVoiceRow places three views side by side with equal width, always followed by such a line.
 * The font is loaded once per FormWidgets instance and then reused. getSdPath returns the external
 * folder path, or "" when storage is not mounted.
 */
package com.calravia.android.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class FormWidgets {

	public static final String FONT_PATH = "fonts/UKIJBasma.ttf";
	private Typeface typeFace = null;

	/**
	 * The font is loaded from the assets on the first call only; later calls on the same instance
	 * return the stored Typeface.
	 */
	public Typeface GetTypeFace(AssetManager asset) {

		if (typeFace == null) {
			typeFace = Typeface.createFromAsset(asset, FONT_PATH);
		}
		return typeFace;
	}

	public String getSdPath() {

		String sd_path = "";
		boolean sdcard_exist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdcard_exist) {
			sd_path = Environment.getExternalStorageDirectory().toString()
					+ "/commonLanguage";
		}

		return sd_path;
	}

	/**
	 * padding is left, top, right, bottom and must have four entries. The id and tag go on the
	 * TextView, so a click listener reads them from the view it receives.
	 */
	public void CreateTableRow(Context context, TableLayout table,
			View.OnClickListener click, int id, String text, Object tag,
			int text_size, int text_color, int[] padding, boolean separator,
			View view) {

		TableRow tr = new TableRow(context);

		if (view != null) {
			// The leading view takes only the text's top and bottom padding, which lines it up
			// vertically with the text.
			view.setPadding(0, padding[1], 0, padding[3]);
			view.setBackgroundColor(Color.WHITE);
			tr.addView(view);
		}

		TextView text_view = new TextView(context);
		text_view.setGravity(Gravity.CENTER_VERTICAL);
		try {
			// A null text throws here and is caught, so the row shows no text.
			text_view.setText(text.trim());
		} catch (Exception e) {
			
		}
		text_view.setTextSize(text_size);
		text_view.setTextColor(text_color);
		text_view.setId(id);
		text_view.setTag(tag);
		text_view.setMaxLines(10);
		text_view.setEms(0);
		text_view.setPadding(padding[0], padding[1], padding[2], padding[3]);
		text_view.setTypeface(GetTypeFace(context.getAssets()));
		tr.addView(text_view);

		if (click != null) {
			text_view.setOnClickListener(click);
		}

		// The row fills the table's width and is as tall as its content.
		table.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		if (separator) {
			View v = new View(context);
			// A height of 1 draws the thin separator line between rows.
			v.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 1));
			v.setBackgroundColor(Color.LTGRAY);
			table.addView(v);
		}
	}

	/**
	 * All four padding values apply to each of the three views. Weight 1 on each gives them equal
	 * shares of the row.
	 */
	public void CreateVoiceRow(Context context, TableLayout table,
			int[] padding, View view1, View view2, View view3) {

		TableRow tr = new TableRow(context);
		LinearLayout row_layout = new LinearLayout(context);
		row_layout.setOrientation(LinearLayout.HORIZONTAL);

		view1.setPadding(padding[0], padding[1], padding[2], padding[3]);
		view1.setBackgroundColor(Color.WHITE);
		row_layout.addView(view1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

		view2.setPadding(padding[0], padding[1], padding[2], padding[3]);
		view2.setBackgroundColor(Color.WHITE);
		row_layout.addView(view2, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

		view3.setPadding(padding[0], padding[1], padding[2], padding[3]);
		view3.setBackgroundColor(Color.WHITE);
		row_layout.addView(view3, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

		tr.addView(row_layout);
		table.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		View v = new View(context);
		v.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		v.setBackgroundColor(Color.LTGRAY);
		table.addView(v);
	}
}
