/*
 * Shows a screen of book buttons and opens the cover screen for a chosen volume. onCreate inflates
 * the layout and looks up twelve button ids, but only the first two buttons get click listeners
 * here. Each of those listeners puts an m_id number and a Chinese volume label into a Bundle and
 * starts BookCoverActivity. BookCoverActivity reads those two extras to pick its cover image.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class BookActivity extends Activity {
	
	/**
	 * Button fields filled in onCreate; the digits in each name match the layout ids, e.g. book21
	 * holds R.id.Button21.
	 */
	private Button book11 = null;
	private Button book12 = null;
	private Button book21 = null;
	private Button book22 = null;
	private Button book31 = null;
	private Button book32 = null;
	private Button book41 = null;
	private Button book42 = null;
	private Button book51 = null;
	private Button book52 = null;
	private Button book61 = null;
	private Button book62 = null;

		
	/**
	 * Opens the cover screen for the first volume; BookCoverActivity uses m_id 1 to set its cover
	 * drawable and to fill the extras it passes to the menu.
	 */
	private View.OnClickListener book_onclick11 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String[] tag = (String[]) v.getTag();
			Intent intent = new Intent(BookActivity.this, BookCoverActivity.class);		
			Bundle bundle = new Bundle();		
			bundle.putInt("m_id", 1);
			bundle.putString("m_text", "一年级上册");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	/**
	 * Works like the first listener but sends m_id 2. BookCoverActivity's code only acts on m_id
	 * 1, so for this volume it sets no cover drawable and starts the menu with an empty bundle.
	 */
	private View.OnClickListener book_onclick12 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String[] tag = (String[]) v.getTag();
			Intent intent = new Intent(BookActivity.this, BookCoverActivity.class);		
			Bundle bundle = new Bundle();		
			bundle.putInt("m_id", 2);
			bundle.putString("m_text", "一年级下册");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_book);
		
		// These lookups only work after setContentView, since they search the inflated
		// activity_book layout; a missing id would give null, and the later setOnClickListener
		// would throw.
		book11 = (Button) findViewById(R.id.Button11);
		book12 = (Button) findViewById(R.id.Button12);
		book21 = (Button) findViewById(R.id.Button21);
		book22 = (Button) findViewById(R.id.Button22);
		book31 = (Button) findViewById(R.id.Button31);
		book32 = (Button) findViewById(R.id.Button32);
		book41 = (Button) findViewById(R.id.Button41);
		book42 = (Button) findViewById(R.id.Button42);
		book51 = (Button) findViewById(R.id.Button51);
		book51 = (Button) findViewById(R.id.Button52);
		book61 = (Button) findViewById(R.id.Button61);
		book62 = (Button) findViewById(R.id.Button62);
				
		book11.setOnClickListener(book_onclick11);
		book12.setOnClickListener(book_onclick12);
		
	}
}
