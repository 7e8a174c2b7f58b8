/*
 * Loads the test parts of one category from TestPart and decrypts each name and description before
 * wrapping it in an EntityTestPart together with its NumAnswer count.
 */
package com.obsafen.englishtest.buzz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obsafen.englishtest.Global;
import com.obsafen.englishtest.entity.EntityTestPart;

import java.util.ArrayList;

public class BuzzTestPart {

    public ArrayList<EntityTestPart> getTestPart(SQLiteDatabase db, int cmID) {

        Cryptography cryptography = new Cryptography();
        // @categoriID is bound from the one selection argument, cmID.
        Cursor c = db.rawQuery("select id,TestName,Description,NumAnswer from TestPart where categoriID=@categoriID", new String[]{String.valueOf(cmID)});
        ArrayList<EntityTestPart> listTestParts = new ArrayList<>();
        c.moveToFirst();
        while (!c.isAfterLast()) {
            int id = c.getInt(0);
            String name = c.getString(1);
            String des = c.getString(2);
            int num = c.getInt(3);
            // If decryption fails, the error is logged and the part is still listed, with whatever
            // text had been assigned.
            try {
                name = cryptography.Decrypt(name, Global.TEMP);
                des = cryptography.Decrypt(des, Global.TEMP);
            } catch (Exception e) {
                Log.e(Global.APP_NAME, String.valueOf(e.getMessage()));
            }

            // The category id stored on each part is the cmID that was passed in, not a column
            // read from the row.
            listTestParts.add(new EntityTestPart(id, cmID, name, des, num));

            c.moveToNext();
        }
        c.close();
        return listTestParts;
    }
}
