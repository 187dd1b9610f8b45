/*
 * Shows one clickable row for each group of rows in content_detail that matches a menu entry, and
 * opens DetailActivity for the tapped group. onCreate reads m_id, d_id and m_text from the
 * launching intent, shows m_text as the title, then calls SetDetail to build the rows. SetDetail
 * asks for g_id 1, 2, 3 and so on, and joins each group's content into a single row. The row's
 * view id holds the group's g_id, which the click listener passes on with the other three extras.
 * Player plays an asset sound, keeping at most one MediaPlayer in the mediaPlayer field.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calravia.android.util.DbHelper;
import com.calravia.android.util.FormWidgets;

public class ListActivity extends Activity {
	
	private DbHelper db;
	private int m_id;
	private int d_id;
	private String m_text;

	private TextView title;
	private FormWidgets fw;
	private TableLayout list = null;
	private int g_id;
	private MediaPlayer mediaPlayer = null;

	/**
	 * The clicked view's id is the g_id that SetDetail gave to CreateTableRow, so DetailActivity
	 * receives the tapped group together with this screen's m_id, d_id and title.
	 */
	private View.OnClickListener tr_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			String[] tag = (String[]) v.getTag();

			Intent intent = new Intent(ListActivity.this, DetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("m_id", m_id);
			bundle.putString("m_text", m_text);
			bundle.putInt("d_id", d_id);
			bundle.putInt("g_id", v.getId());
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list);

		fw = new FormWidgets();
		db = new DbHelper(this, null, R.raw.db);
		list = (TableLayout) findViewById(R.id.list);

		title = (TextView) findViewById(R.id.title);
		// The intent must carry extras; getExtras returns null when it has none.
		Bundle bundle = getIntent().getExtras();
		m_id = bundle.getInt("m_id");
		d_id = bundle.getInt("d_id");
		m_text = bundle.getString("m_text");
		title.setText(m_text);
		title.setTypeface(fw.GetTypeFace(getAssets()));

		this.SetDetail();
	}

	public void SetDetail() {

		int n = 1;
		String sql;
		Cursor cursor;
		int[] padding1 = { 10, 20, 10, 10 };
		int[] padding2 = { 10, 10, 10, 20 };

		int content;
		int v_label_num;
		int c_id;

		// One row per group, until a group number returns no rows
		while (true) {

			// b_id is compared as quoted text, while d_id and g_id are compared as numbers; for
			// example, m_id 3, d_id 2 and n 1 build "... b_id = '3' AND d_id = 2 AND g_id == 1".
			sql = "SELECT * FROM content_detail WHERE b_id = '" + m_id + "' AND d_id = " + d_id + " AND g_id == "
					+ Integer.toString(n);

			cursor = db.Query(sql);
			// The first empty group ends the scan, so with groups 1, 2 and 4 in the table, group 4
			// is never shown.
			if (cursor.getCount() <= 0) {
				cursor.close();
				break;
			}

			content = cursor.getColumnIndex("content");
			v_label_num = cursor.getColumnIndex("v_label");
			c_id = cursor.getColumnIndex("id");
			// This field holds a column index, not a group number; the loop reads each row's group
			// value through it.
			g_id = cursor.getColumnIndex("g_id");

			int i = 1;
			String cn_content;
			String v_label;
			int id;
			String content_c = "";

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				id = cursor.getInt(g_id);
				cn_content = cursor.getString(content);
				// Contents build up with a space after each, so "a" then "b" give "a b ";
				// CreateTableRow trims the last space.
				content_c += cn_content + " ";

				v_label = cursor.getString(v_label_num);
				String[] tag = new String[] { cn_content };

				// A row is added only at the group's last record, so each group becomes one row
				// with all its text joined, the last record's g_id as its id, and a separator line
				// under it.
				if (i == cursor.getCount()) {

					fw.CreateTableRow(this, list, tr_onclick, id, content_c, tag, 24, Color.GRAY, padding1, true, null);

				}

				i++;

				cursor.moveToNext();
			}
			cursor.close();

			n++;
		}
	}

	/**
	 * Plays the asset name + ".mp3"; the Handler is bound to the looper of the thread that calls
	 * Player, so playback is started there.
	 */
	public void Player(final String name) {

		final Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {

				switch (msg.what) {

				case 0:

					try {
						// Any earlier player is stopped and released first, so two sounds never
						// overlap.
						if (mediaPlayer != null) {
							mediaPlayer.stop();
							mediaPlayer.reset();
							mediaPlayer.release();
							mediaPlayer = null;
						}
						mediaPlayer = new MediaPlayer();
						AssetFileDescriptor fs = getAssets().openFd(name + ".mp3");
						mediaPlayer.setDataSource(fs.getFileDescriptor(), fs.getStartOffset(), fs.getLength());
						fs.close();
						mediaPlayer.prepare();
						mediaPlayer.start();

						// When playback ends, the player frees itself and clears the field, so the
						// next call starts fresh.
						mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mediaPlayer.stop();
								mediaPlayer.reset();
								mediaPlayer.release();
								mediaPlayer = null;
							}
						});

					} catch (Exception e) {
						// A missing asset or a failed prepare shows a short toast instead of
						// playing.
						Toast.makeText(getApplicationContext(), "请点击汉语读音！", Toast.LENGTH_SHORT).show();
					}

					break;
				}
			}
		};

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Message 0 is the only case the handler acts on.
				mHandler.sendEmptyMessage(0);
			}
		}).start();
	}
}
