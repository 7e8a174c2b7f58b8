package com.obsafen.englishtest.buzz;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

public class BaseData extends Activity {
    public BaseData(){

    }
    /**
     * Opens the named database in private mode, creating it if absent.
     */
    public SQLiteDatabase openDB(String name)
    {
        return openOrCreateDatabase(name,MODE_PRIVATE,null);
    }
}
