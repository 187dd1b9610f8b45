/*
 * Shows numbered help text read from the database and sends the user back to the screen named in
 * the Intent when this one leaves the foreground. onCreate queries the help table ordered by h_id,
 * joins the rows into one string for the EditText, then closes the cursor and the database.
 * onPause reads the back_activity extra, starts MenuActivity for "menu" or HomeActivity otherwise,
 * and finishes itself.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calravia.android.util.DbHelper;
import com.calravia.android.util.FormWidgets;

public class HelpActivity extends Activity {
	private TextView back;
	private TextView back_title;
	private EditText help_text;
	
	/**
	 * The back arrow and the title both use this listener; finish leads to onPause, which then
	 * starts the previous screen.
	 */
	private View.OnClickListener back_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HelpActivity.this.finish();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(back_onclick); 
		
		help_text = (EditText) findViewById(R.id.help_text);
		back_title = (TextView) findViewById(R.id.back_title);
		back_title.setOnClickListener(back_onclick); 
		
		FormWidgets fw = new FormWidgets();		
		DbHelper db= new DbHelper(HelpActivity.this, null, R.raw.db);
		
		back_title.setTypeface(fw.GetTypeFace(getAssets()));
		help_text.setTypeface(fw.GetTypeFace(getAssets()));
		
		String sql = "SELECT * FROM help ORDER BY h_id";
		Cursor cursor = db.Query(sql);

		if (cursor.getCount() > 0) {
			int h_id = cursor.getColumnIndex("h_id");
			int h_content = cursor.getColumnIndex("h_content");		
			String text = "";
			
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int id = cursor.getInt(h_id);
				String content =cursor.getString(h_content);				
				// Builds "id. content" blocks separated by a blank line; rows (1, "A") and (2,
				// "B") give "1. A\n\n2. B\n\n".
				text += id + ". " + content + "\n\n";
				cursor.moveToNext();
				
			}
			help_text.setText(text);
		}		
		// The cursor is closed before its database; with no rows the text field keeps its layout
		// value.
		cursor.close();
		db.getDatabase().close();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Intent intent = null;
		// Callers must supply back_activity; without it getString returns null and equals throws.
		// Any value but "menu" returns to HomeActivity, which passes "home".
		String back_activity = this.getIntent().getExtras().getString("back_activity");
		if (back_activity.equals("menu"))
			intent = new Intent(HelpActivity.this, MenuActivity.class);
		else
			intent = new Intent(HelpActivity.this, HomeActivity.class);
		// Returns to the screen already under this one instead of stacking another copy of it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		startActivity(intent);
		finish();
	}
}
