/*
 * Lists the lines of one lesson section from the bundled database and plays their audio clips.
 * onCreate reads m_id, d_id, g_id and the title from the Intent. SetDetail then queries
 * content_detail, builds a header row, a start/pause/stop row and one row per record, and collects
 * each audio label into mMusicList. All playback goes through one shared MediaPlayer field: Player
 * plays a single clip, PlayerList plays on from currentListItem through nextMusic, and LoopPlayer
 * cycles the list under the pause flag. Each path that creates a new player first releases any
 * held one, so starting one mode stops the other.
 */
package com.calravia.android.KyrgyzUniversityChinese1;

import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calravia.android.util.DbHelper;
import com.calravia.android.util.FormWidgets;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends Activity {
	
	private TableLayout list = null;
	
	private MediaPlayer mediaPlayer = null;
	/**
	 * Asset names (without ".mp3") of rows whose v_label is not "0", in row order; SetDetail fills
	 * it and all three players read it.
	 */
	private List<String> mMusicList = new ArrayList<String>();
	/**
	 * Position in the header-row playback chain; nextMusic advances it and resets it to 0 after
	 * the last clip.
	 */
	private int currentListItem = 0;
	/**
	 * Position in LoopPlayer's cycle, kept apart from currentListItem; a "start" or "stop" resets
	 * it to 0.
	 */
	private int current_voice = 0;
	/**
	 * True only while LoopPlayer has paused the player; a "start" then resumes the clip instead of
	 * restarting the list.
	 */
	private boolean pause = false;

	private int m_id;
	private int d_id; 
	private int g_id; 
	private String m_text;
	
	private TextView title;		
	
	private FormWidgets fw;
    private DbHelper db;
	
	/**
	 * A tap on the header row plays from currentListItem onward; with no labelled rows nothing
	 * happens.
	 */
	private View.OnClickListener tr_onclick = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			if (!mMusicList.isEmpty()) {
				PlayerList(mMusicList.get(currentListItem));
			}
			
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_list);
		
		fw = new FormWidgets();
		db = new DbHelper(DetailActivity.this, null, R.raw.db);
		
		list = (TableLayout)findViewById(R.id.list);
		
		title = (TextView) this.findViewById(R.id.title);
		
		Bundle bundle = this.getIntent().getExtras();
		m_id = bundle.getInt("m_id");
		d_id = bundle.getInt("d_id");		
		g_id = bundle.getInt("g_id");	
		m_text = bundle.getString("m_text");		
		
		title.setText(m_text);		
		title.setTypeface(fw.GetTypeFace(getAssets()));
		
		SetDetail();		
		
	}
	
	
	public void SetDetail() {
		int ic_padding_top[] = {10, 20, 10, 10};
		int ic_padding_top_less[] = {10, 10, 10, 20};
		
		// b_id is compared as a quoted string, d_id and g_id as numbers. For m_id 1, d_id 2 and
		// g_id 3 this builds WHERE b_id = '1' AND d_id = 2 AND g_id == 3, and SQLite treats == as
		// =.
		String sql = "SELECT * FROM content_detail WHERE b_id = '" + m_id + "' AND d_id = " + d_id + " AND g_id == " + Integer.toString(g_id) + "";
		Cursor cursor = db.Query(sql);
		if (cursor.getCount() > 0) {
			int content = cursor.getColumnIndex("content");
			int v_label_num = cursor.getColumnIndex("v_label");
			int db_id = cursor.getColumnIndex("id");
			g_id = cursor.getColumnIndex("g_id");	
			String content_c = ""; //合并好的内容
			
			String[] header_tag = null;
			ImageButton start_voice = new ImageButton(this);
			start_voice.setImageResource(R.layout.play_button);
			
			View.OnClickListener start_onclick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoopPlayer("start");
				}
			};
			start_voice.setOnClickListener(start_onclick);
			
			ImageButton pause_voice = new ImageButton(this);
			pause_voice.setImageResource(R.layout.pause_button);
			
			View.OnClickListener pause_onclick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoopPlayer("pause");
				}
			};
			pause_voice.setOnClickListener(pause_onclick);
			
			ImageButton stop_voice = new ImageButton(this);
			stop_voice.setImageResource(R.layout.stop_button);
			
			View.OnClickListener stop_onclick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoopPlayer("stop");
				}
			};
			stop_voice.setOnClickListener(stop_onclick);
			
			fw.CreateTableRow(DetailActivity.this, list, tr_onclick, 0, "连读以下内容", header_tag, 24, Color.MAGENTA,ic_padding_top,
					true,null);
			
			fw.CreateVoiceRow(DetailActivity.this, list, ic_padding_top, start_voice, pause_voice, stop_voice);
			
			cursor.moveToFirst();
			// Adds one row per record in query order; each row's label is captured as final, so
			// its listener plays that row's clip.
			while (!cursor.isAfterLast()) {
				int id = cursor.getInt(db_id);
				String cn_content = cursor.getString(content);
				final String v_label = cursor.getString(v_label_num);				
				
				// A label of "0" marks a line with no audio. Other labels get the ▶ prefix and
				// join mMusicList, so the list holds only playable lines. The column must not be
				// null, or equals throws.
				if (!v_label.equals("0")) {
					cn_content = "\u25b6\ufe0e " + cn_content;
					mMusicList.add(v_label);
				}
				content_c += cn_content + " ";		
				
				String[] tag = new String[1];
				tag[0] = cn_content;
				
				// A row labelled "0" still gets this listener; Player then tries to open "0.mp3",
				// and if that fails its catch shows a toast.
				View.OnClickListener cn_onclick = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Player(v_label);
					}
				};
				
				fw.CreateTableRow(DetailActivity.this, list, cn_onclick, id, cn_content, tag, 24, 
						Color.GRAY, ic_padding_top, true, null);
				
				cursor.moveToNext();
			}
		}
		cursor.close();
	}
	
	/**
	 * Called from PlayerList's completion listener. With three clips, finishing index 2 gives 3,
	 * which wraps to 0 and stops, so the next header tap starts again from the first clip.
	 */
	private void nextMusic() {
		currentListItem++;
		if (currentListItem >= mMusicList.size()) {
			currentListItem = 0;
		} else {
			 PlayerList(mMusicList.get(currentListItem));
		}
	}
	
	public void PlayerList(final String name) {
		// The Handler binds to the Looper of the calling thread, which is the UI thread for
		// clicks. The worker thread only posts message 0, so the player setup below runs later on
		// that Looper, not on the worker.
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					try {
						if (mediaPlayer != null) {
							mediaPlayer.stop();
							mediaPlayer.reset();
							mediaPlayer.release();
							mediaPlayer = null;
							pause = false;
					    }
						
						mediaPlayer = new MediaPlayer();
						mediaPlayer.reset();
						// openFd needs the asset stored uncompressed; a missing or unreadable file
						// throws into the catch, which shows a toast.
						AssetFileDescriptor fileDescriptor = getAssets().openFd(name + ".mp3");				   
				        mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),fileDescriptor.getLength());
				        fileDescriptor.close();
				        // prepare is synchronous, so it blocks the handler's thread until the clip
				        // is ready to start.
				        mediaPlayer.prepare();
						
						mediaPlayer.start();
						// On completion the finished player is released and nulled before
						// nextMusic runs, so the next PlayerList call finds no player to stop.
						mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mediaPlayer.stop();
								mediaPlayer.reset();
								mediaPlayer.release();
								mediaPlayer = null;
								
								nextMusic();
							}
						});
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								"没有该音频！", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player so audio does not outlive the screen; the null check covers
        // the case where nothing was playing or a completion had already released it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

	/**
	 * type is "start", "pause" or "stop" from the voice row buttons, or "play" from this method's
	 * own completion listener. A "start" while not paused releases any player, resets
	 * current_voice to 0 and plays clip 0. A "pause" pauses and sets pause. A "start" while paused
	 * resumes. A "stop" releases and resets, then falls into the empty stop branch, so nothing new
	 * plays. A "play" skips the reset and plays current_voice.
	 */
	public void LoopPlayer(final String type) {// 播放声音的功能函数
		try {
			if (type.equals("stop") || ((type.equals("start")) && !pause)) {
				
				current_voice = 0;
				pause = false;
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					
					mediaPlayer = null;
			    }
			}
			
			if (type.equals("pause")) { //如果是暂停的话
				// With no player, pause stays false, so a later "start" restarts from clip 0.
				if (mediaPlayer != null) {
					mediaPlayer.pause();
					pause = true;
				}
			}
			else {
				if (type.equals("start") && pause) {
					if (mediaPlayer != null) {
						mediaPlayer.start();
						pause = false;
					}
				}
				else if (current_voice < mMusicList.size()){
					if (type.equals("stop")){
						
					} else {
						pause = false;
						String name = mMusicList.get(current_voice);
						// Reached only with "start" after the release above, or with "play" after
						// the completion listener released its player, so no earlier player is
						// left open.
						mediaPlayer = new MediaPlayer();
						mediaPlayer.reset();
						AssetFileDescriptor fileDescriptor = getAssets().openFd(name + ".mp3");				   
				        mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),fileDescriptor.getLength());
				        fileDescriptor.close();
				        mediaPlayer.prepare();
						
						mediaPlayer.start();
						mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mediaPlayer.stop();
								mediaPlayer.release();
								mediaPlayer = null;
								
								// Advances and wraps: with three clips, finishing index 2 gives 3,
								// which equals the size and resets to 0, so the cycle repeats
								// until "stop".
								current_voice ++;
								
								if (current_voice == mMusicList.size()) {
									current_voice = 0;
								}								
								
								LoopPlayer("play");
							}
						});
					}
				}
			}			
		} catch (Exception e) {
			// Any failure to open or prepare a clip ends here with a toast; pause and
			// current_voice keep whatever values they had reached.
			Toast.makeText(getApplicationContext(), R.string.not_found_voice, Toast.LENGTH_SHORT).show();
		}
		
		
	}
	
		/**
		 * Plays one clip by asset name, using the same Handler hand-off as PlayerList. It releases
		 * whatever player is active, including one that LoopPlayer or PlayerList started, and
		 * clears pause. Its completion listener only releases the player, so no clip follows it.
		 */
		public void Player(final String name) {
			Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						try {
							if (mediaPlayer != null) {
								mediaPlayer.stop();
								mediaPlayer.reset();
								mediaPlayer.release();
								mediaPlayer = null;
								pause = false;
						    }
							
							mediaPlayer = new MediaPlayer();
							mediaPlayer.reset();
							AssetFileDescriptor fileDescriptor = getAssets().openFd(name + ".mp3");				   
					        mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),fileDescriptor.getLength());
					        fileDescriptor.close();
					        mediaPlayer.prepare();
							
							mediaPlayer.start();
							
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
							Toast.makeText(getApplicationContext(),
									"请点击有▶标记的音频！", Toast.LENGTH_SHORT)
									.show();
						}
						break;
					}
				}
			};

			new Thread(new Runnable() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(0);
				}
			}).start();
		}

}
