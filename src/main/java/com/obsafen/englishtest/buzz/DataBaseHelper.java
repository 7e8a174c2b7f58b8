/*
 * Places a bundled SQLite database from the app's assets into the app's databases directory and
 * opens it through SQLiteOpenHelper under Global.DB_NAME at version 1. createDataBase copies the
 * asset only when no file exists yet, so later runs keep the stored data. onCreate does nothing,
 * because the schema comes from the copied file, while onUpgrade adds the Testted table used for
 * answered questions.
 */
package com.obsafen.englishtest.buzz;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obsafen.englishtest.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	private static String DB_PATH = "";

	private final Context mContext;
	
	public DataBaseHelper(Context context) {
		super(context, Global.DB_NAME, null, 1);
		
		// DB_PATH is static and set here, so checkDataBase and copyDataBase depend on a helper
		// having been constructed first.
		DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		this.mContext = context;

	}

	public void createDataBase() throws IOException {
		boolean mDataBaseExist = checkDataBase();
		if (!mDataBaseExist) {
			// Opening and closing the helper first creates the databases directory and an empty
			// file, which the copy then overwrites.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
				Log.e("DataBaseHelper", "createDatabase database created");
			} catch (IOException mIOException) {
				// A copy failure becomes an Error with a fixed message, and the original
				// IOException is not attached.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/**
	 * Only existence is checked, so a file that is present counts as ready whatever its contents.
	 */
	private boolean checkDataBase() {
		File dbFile = new File(DB_PATH + Global.DB_NAME);
		return dbFile.exists();
	}

	// Copies the bundled database from the assets into the databases directory.
	private void copyDataBase() throws IOException {
		InputStream mInput = mContext.getAssets().open(Global.DB_NAME);
		String outFileName = DB_PATH + Global.DB_NAME;
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		// Copies in 1 KB chunks until read returns -1 at the end of the asset.
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength);
		}
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	/**
	 * CREATE_IF_NECESSARY turns a missing file into a new empty database. The opened handle is
	 * closed again.
	 */
	public boolean openDataBase() throws SQLException {
		SQLiteDatabase mDataBase = SQLiteDatabase.openDatabase(DB_PATH + Global.DB_NAME, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		mDataBase.close();
		// openDatabase throws on failure rather than returning null, so reaching this line gives
		// true.
		return mDataBase != null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF NOT EXISTS leaves an existing Testted table and its rows untouched.
		String createTableTestted = "CREATE TABLE IF NOT EXISTS Testted" +
				"(" +
				"ID INTEGER PRIMARY KEY AUTOINCREMENT," +
				"QuestionID INT NOT NULL," +
				"SelectedAnswer NVARCHAR(2000)," +
				"CheckResult INT" +
				")";

		db.execSQL(createTableTestted);
	}

}
