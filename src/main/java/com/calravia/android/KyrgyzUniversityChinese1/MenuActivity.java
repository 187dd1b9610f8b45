/*
 * Lists the entries of the menus table for one m_id and opens ListActivity for the tapped entry.
 * onCreate takes m_id and m_text from the intent, shows m_text as the title and calls SetMenus,
 * which adds two rows per entry. The click listener passes on m_id, the row's view id as d_id, and
 * the tag's first string, which holds the entry's m_cn_title, as m_text.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TextView;

import com.calravia.android.util.DbHelper;
import com.calravia.android.util.FormWidgets;

public class MenuActivity extends Activity {

	private TableLayout menus = null;
	private DbHelper db = null;
	private FormWidgets fw = null;
	private int m_id;
	private String m_text;
	private int d_id;
	private TextView title;

	private View.OnClickListener tr_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			String[] tag = (String[]) v.getTag();

			Intent intent = new Intent(MenuActivity.this, ListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("m_id", m_id);
			bundle.putInt("d_id", v.getId());
			bundle.putString("m_text", tag[0]);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);

		menus = (TableLayout) findViewById(R.id.menus);
		fw = new FormWidgets();
		db = new DbHelper(this, null, R.raw.db);

		Bundle bundle = getIntent().getExtras();
		m_id = bundle.getInt("m_id");
		m_text = bundle.getString("m_text");

		title = (TextView) findViewById(R.id.title);
		title.setText(m_text);
		title.setTypeface(fw.GetTypeFace(getAssets()));

		this.SetMenus();
	}

	public void SetMenus() {

		// m_id is an int, so the query becomes, for example, "SELECT * FROM menus where m_id = 5".
		String sql = "SELECT * FROM menus where m_id = " + Integer.toString(m_id);

		Cursor cursor = db.Query(sql);
		// With no matching entries, the screen keeps an empty table.
		if (cursor.getCount() <= 0) {
			cursor.close();
			return;
		}

		int[] padding1 = { 10, 20, 10, 10 };
		int[] padding2 = { 10, 10, 10, 20 };
		int u_id = cursor.getColumnIndex("m_id");
		int c_title = cursor.getColumnIndex("m_cn_title");
		int u_title = cursor.getColumnIndex("page");
		// The d_id field is reused here as the column index of "d_id"; each row's value read
		// through it becomes the view id.
		d_id = cursor.getColumnIndex("d_id");
		int xml = cursor.getColumnIndex("xml");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			int id = cursor.getInt(d_id);
			String cn_title = cursor.getString(c_title);
			String ug_title = cursor.getString(u_title);

			String[] tag = new String[1];
			tag[0] = cn_title;

			// Both rows share one id and tag, so tapping either opens the same list. Only the
			// second row, which holds the page text with a larger bottom padding, draws the
			// separator, so the pair reads as one entry.
			fw.CreateTableRow(this, menus, tr_onclick, id, cn_title, tag, 24, Color.GRAY, padding1, false, null);
			fw.CreateTableRow(this, menus, tr_onclick, id, ug_title, tag, 24, Color.GRAY, padding2, true, null);

			cursor.moveToNext();
		}
		cursor.close();

	}
}
