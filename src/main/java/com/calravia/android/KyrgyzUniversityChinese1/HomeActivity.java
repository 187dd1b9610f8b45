/*
 * Shows the title screen with buttons to enter the first book and to open help. onCreate inflates
 * the layout, opens the private "preferences" store, wires the enter and help image buttons, and
 * sets a typeface on the three title texts. The enter listener starts BookCoverActivity with m_id
 * 1, the only value that screen gives a cover image and menu extras. The help listener starts
 * HelpActivity with back_activity "home", so HelpActivity's onPause returns here.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calravia.android.util.FormWidgets;

public class HomeActivity extends Activity {

	private Button chinese_button = null;
	private Button uyghur_button = null;
	private ImageButton load_enter_button = null;	
	private ImageButton load_help_button = null;
	
	private TextView app_name= null;
	private TextView sub_name = null;
	private TextView copy_right = null;
	
	/**
	 * Private preferences store named "preferences", opened in onCreate.
	 */
	private SharedPreferences prefs;
	
	private View.OnClickListener chinese_button_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HomeActivity.this.ChangeLanguage("uyghur");
		}
	};
		
	private View.OnClickListener uyghur_button_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HomeActivity.this.ChangeLanguage("chinese");
		}
	};

	/**
	 * m_id 1 and the title are the extras BookCoverActivity reads; 1 is the only m_id it maps to a
	 * cover drawable.
	 */
	private View.OnClickListener load_enter_button_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(HomeActivity.this, BookCoverActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putInt("m_id", 1);
			bundle.putString("m_text", "大学汉语1");
			
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	
	/**
	 * back_activity "home" makes HelpActivity's onPause bring this screen back when help is left.
	 */
	private View.OnClickListener load_help_button_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent helpIntent = new Intent(HomeActivity.this, HelpActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("back_activity", "home");
			helpIntent.putExtras(bundle);
			startActivity(helpIntent);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_home);
		
		prefs = getSharedPreferences("preferences", Context.MODE_PRIVATE);
		
		// These lookups need the activity_home layout set above; a missing id would return null,
		// and setOnClickListener would throw.
		load_enter_button = (ImageButton) findViewById(R.id.load_enter_button);
		load_help_button = (ImageButton) findViewById(R.id.load_help_button);
		
		load_enter_button.setOnClickListener(load_enter_button_onclick);
		load_help_button.setOnClickListener(load_help_button_onclick);
		
		app_name = (TextView) findViewById(R.id.app_name);
		sub_name = (TextView) findViewById(R.id.sub_name);
		copy_right = (TextView) findViewById(R.id.copy_right);
		
		// Each of the three titles gets the result of the same GetTypeFace call on the app's
		// AssetManager.
		FormWidgets fw = new FormWidgets();		
		app_name.setTypeface(fw.GetTypeFace(getAssets()));
		sub_name.setTypeface(fw.GetTypeFace(getAssets()));
		copy_right.setTypeface(fw.GetTypeFace(getAssets()));
		
	}
	
	private void ChangeLanguage(String language) {
	}
}
