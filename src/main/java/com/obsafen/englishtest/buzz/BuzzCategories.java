/*
 * Reads the category list and a rating flag from the SQLite database. Each category's name and
 * description is decrypted with Cryptography under Global.TEMP before being wrapped in an
 * EntityCategori, and every cursor is closed before the method returns.
 */
package com.obsafen.englishtest.buzz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obsafen.englishtest.Global;
import com.obsafen.englishtest.entity.EntityCategori;

import java.util.ArrayList;

public class BuzzCategories {
    public BuzzCategories() {

    }

    public ArrayList<EntityCategori> getTestCategories(SQLiteDatabase database) {
        // Columns are read by index, so their order here (id, name, description) must match the
        // getInt and getString calls below.
        Cursor c = database.rawQuery("select id,CategoriName,Description from Categories", null);
        Cryptography cryptography = new Cryptography();

        ArrayList<EntityCategori> listCategories = new ArrayList<>();
        c.moveToFirst();
        while (!c.isAfterLast()){
            int id=c.getInt(0);
            String name=c.getString(1);
            String des=c.getString(2);
            // If decryption throws, the text already assigned is kept, so a category can hold raw
            // stored text. Trimming happens only when both decrypt calls succeed.
            try
            {
                name=cryptography.Decrypt(name, Global.TEMP).trim();
                des=cryptography.Decrypt(des,Global.TEMP).trim();
            }catch (Exception ignore){

            }
            listCategories.add(new EntityCategori(id, name, des));
            c.moveToNext();
        }
        c.close();
        return listCategories;
    }
    /**
     * Returns the largest RateFlag. On an empty rate table, max yields NULL, which the cursor
     * reads as 0.
     */
    public int getRatedFlag(SQLiteDatabase db){
        Cursor c=db.rawQuery("select max(RateFlag) from rate",null);
        c.moveToFirst();
        int value=c.getInt(0);
        c.close();
        return value;
    }
}
