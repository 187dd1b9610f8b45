/*
 * Shows the cover of the volume chosen on the previous screen and leads on to its menu. onCreate
 * reads m_id and m_text from the starting Intent, sets the cover image for m_id 1 and wires the
 * directory button. The button's listener reads the same m_id field later to decide which extras
 * MenuActivity receives.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class BookCoverActivity extends Activity {
	
	private Button ButtonDirectory = null;
	
	/**
	 * Volume number from the starting Intent; onCreate and the directory listener both use it, so
	 * it must be set before any click.
	 */
	private int m_id;
	private int d_id; 
	private String m_text;
		
	/**
	 * Starts MenuActivity. Only m_id 1 fills the bundle, with m_id 1 and the book title; any other
	 * value sends an empty bundle.
	 */
	private View.OnClickListener book_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String[] tag = (String[]) v.getTag();			
			Intent intent = new Intent(BookCoverActivity.this, MenuActivity.class);		
			Bundle bundle = new Bundle();
			if (m_id == 1) {
				bundle.putInt("m_id", 1);
				bundle.putString("m_text", "大学汉语1");
			}
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_bookcover);
		
		// Callers must start this activity with extras. A missing m_id key reads as 0, which
		// matches no branch below.
		Bundle bundle = this.getIntent().getExtras();
		m_id = bundle.getInt("m_id");
		m_text = bundle.getString("m_text");			
		
		ImageView image = (ImageView) this.findViewById(R.id.imageView1);
		if (m_id == 1) {
			image.setImageDrawable(this.getResources().getDrawable(R.drawable.yw111001));
		}
		
		ButtonDirectory = (Button) findViewById(R.id.ButtonDirectory);		
		ButtonDirectory.setOnClickListener(book_onclick);
		
	}
}
