/*
 * Opens a SQLite database file, copying it from a raw resource when the file is missing, and runs
 * raw SQL against it. The constructor stores the file name ("db.db" when none is given) and the
 * resource id, then calls CreateDataBase. CreateDataBase gets a path from getDbPath, creates the
 * folder, copies the resource if needed and calls openDatabase. Query uses the database opened
 * there; if opening failed, the database field stays null.
 */
package com.calravia.android.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbHelper {

	private String database_filename = "db.db";
	private SQLiteDatabase database;
	private Context context;
	private int fileResource;

	private String sd_path;
	private String in_path;
	private String database_path;

	public DbHelper(Context context, String file_name, int fileResource) {

		this.context = context;
		if (file_name != null) {
			database_filename = file_name;
		}

		this.fileResource = fileResource;
		CreateDataBase();
	}

	public String getDbPath() {

		// When external storage is not mounted, sd_path keeps its earlier value, which is null on
		// the first call.
		boolean sdcard_exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdcard_exist) {
			sd_path = Environment.getExternalStorageDirectory().toString() + "/commonLanguage";
			File folder = new File(sd_path);
			if (!folder.exists()) {
				folder.mkdirs();
			}
		}
		
		in_path = context.getFilesDir().getAbsolutePath();

		String database_path = null;
		File f = new File(sd_path + '/' + database_filename);

		// Prefer a database on external storage, otherwise use internal storage
		if (f.exists()) {
			database_path = sd_path + '/' + database_filename;
			// The field keeps only the folder; the returned local value is the full file path.
			this.database_path = sd_path;
		} else {
			database_path = in_path + '/' + database_filename;
			this.database_path = in_path;
		}

		return database_path;
	}

	public Cursor Query(String sql) {

		// No selection arguments are passed, so callers build every value into the SQL text.
		return this.getDatabase().rawQuery(sql,null);

	}

	public void CreateDataBase() {
		
		String database_path = this.getDbPath();
		Log.d("myDebug", database_path);
		// These logs and the folder check rely on getDbPath having set this.database_path first.
		Log.d("myDebug", this.database_path);
		
		File folder = new File(this.database_path);
		if (!folder.exists()) {
			folder.mkdirs();
		}

		// Copy the bundled database from resources on first run
		File f = new File(database_path);
		if (!f.exists()) {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				is = context.getResources().openRawResource(fileResource);
				fos = new FileOutputStream(database_path);

				int count = 0;
				byte[] buffer = new byte[8192];
				// read returns -1 at end of stream, which ends the loop.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy leaves no partial file, so the next run copies the database again.
				f.delete();
			} finally {
				try {
					if (fos != null) fos.close();
					if (is != null) is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// If the copy left no file, openDatabase shows a toast and the database stays unset.
		this.openDatabase(database_path);

	}

	public void openDatabase(String database_path) {
		try {
			File f = new File(database_path);
			if (f.exists()) {
				// The existence check means an empty database is never created here.
				this.setDatabase(SQLiteDatabase.openOrCreateDatabase(database_path, null));
			} else {
				Toast.makeText(context.getApplicationContext(), "Can't Found DateBase!", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(context.getApplicationContext(), "DateBase Error!", Toast.LENGTH_LONG).show();
		}
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

}
