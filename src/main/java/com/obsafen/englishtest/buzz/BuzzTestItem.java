/*
 * Holds the database work for a quiz run. It loads the questions of a test part with four or five
 * choices, stores each answered question in the Testted table, reads the answered questions back
 * joined with their correct answers for review, and stores and lists scores in TestPoints.
 * Question and answer text is stored encrypted, so every read decrypts and insertTestedObject
 * encrypts, all with Cryptography and Global.TEMP. Callers pass in an open SQLiteDatabase, and
 * each query closes its cursor before returning.
 */
package com.obsafen.englishtest.buzz;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obsafen.englishtest.Global;
import com.obsafen.englishtest.entity.EntityResult;
import com.obsafen.englishtest.entity.EntityTestItem;
import com.obsafen.englishtest.entity.EntityTestPoint;

import java.util.ArrayList;

public class BuzzTestItem {
    /**
     * Builds one EntityTestItem per question in the part, with its five choices in column order
     * and the correct answer as the last value.
     */
    public ArrayList<EntityTestItem> getListTestItemWith5Answer(SQLiteDatabase databaseConnection, int partID){
        ArrayList<EntityTestItem> listTestItem=new ArrayList<>();
        Cryptography cryptography=new Cryptography();
        // The @partID parameter is bound from the single selection argument. The inner joins drop
        // any question that has no Answer row.
        Cursor c= databaseConnection.rawQuery("select Question.ID,Question.Question,Answer1,Answer2,Answer3,Answer4,Answer5,Answer from" +
                " Testpart inner join Question on Testpart.id=Question.PartId inner join Answer on Question.id=Answer.Q_Id where Testpart.id=@partID", new String[]{String.valueOf(partID)});
        c.moveToFirst();
        while (!c.isAfterLast()){
            ArrayList<String> listAnswer=new ArrayList<>();
            int QID=c.getInt(0);
            String question=c.getString(1);
            String a1=c.getString(2);
            String a2=c.getString(3);
            String a3=c.getString(4);
            String a4=c.getString(5);
            String a5=c.getString(6);
            String a=c.getString(7);
            //decrypt
            try {
                // Decryption runs field by field, so a failure part way leaves the earlier fields
                // decrypted and the later ones as stored. The exception is swallowed and the item
                // is still added.
                question=cryptography.Decrypt(question,Global.TEMP);
                a1=cryptography.Decrypt(a1,Global.TEMP);
                a2=cryptography.Decrypt(a2,Global.TEMP);
                a3=cryptography.Decrypt(a3,Global.TEMP);
                a4=cryptography.Decrypt(a4,Global.TEMP);
                a5=cryptography.Decrypt(a5,Global.TEMP);
                a=cryptography.Decrypt(a,Global.TEMP);
            }catch (Exception ignored){}
            // The list position of each choice follows the column order Answer1 to Answer5, so
            // choice order on screen is the stored order.
            listAnswer.add(a1);
            listAnswer.add(a2);
            listAnswer.add(a3);
            listAnswer.add(a4);
            listAnswer.add(a5);
            listTestItem.add(new EntityTestItem(QID,question,listAnswer,a));
            c.moveToNext();
        }
        c.close();
        return listTestItem;
    }
    /**
     * Same as the five-choice loader, but it reads only Answer1 to Answer4. The correct answer
     * therefore sits at column index 6 instead of 7.
     */
    public ArrayList<EntityTestItem> getListTestItemWith4Answer(SQLiteDatabase databaseConnection, int partID){
        ArrayList<EntityTestItem> listTestItem=new ArrayList<>();
        Cursor c= databaseConnection.rawQuery("select Question.ID,Question.Question,Answer1,Answer2,Answer3,Answer4,Answer from" +
                " Testpart inner join Question on Testpart.id=Question.PartId inner join Answer on Question.id=Answer.Q_Id where Testpart.id=@partID", new String[]{String.valueOf(partID)});
        Cryptography cryptography=new Cryptography();
        c.moveToFirst();
        while(!c.isAfterLast()){
            ArrayList<String> listAnswer=new ArrayList<>();
            int QID=c.getInt(0);
            String question=c.getString(1);
            String a1=c.getString(2);
            String a2=c.getString(3);
            String a3=c.getString(4);
            String a4=c.getString(5);
            String a=c.getString(6);
            //decrypt
            try {
                question=cryptography.Decrypt(question,Global.TEMP);
                a1=cryptography.Decrypt(a1,Global.TEMP);
                a2=cryptography.Decrypt(a2,Global.TEMP);
                a3=cryptography.Decrypt(a3,Global.TEMP);
                a4=cryptography.Decrypt(a4,Global.TEMP);


                a=cryptography.Decrypt(a,Global.TEMP);
            }catch (Exception ignored){}
            listAnswer.add(a1);
            listAnswer.add(a2);
            listAnswer.add(a3);
            listAnswer.add(a4);
            listTestItem.add(new EntityTestItem(QID,question,listAnswer,a));
            c.moveToNext();
        }
        c.close();
        return listTestItem;
    }

    /**
     * Inserts a row of (name, points) into TestPoints by position, so the table's first column
     * must be the name and the second the score.
     */
    public void insertPoints(SQLiteDatabase db, String name, int points)
    {
        String sql="Insert into TestPoints values (?,?)";
        db.execSQL(sql, new Object[]{name, points});
    }
    /**
     * Returns at most five rows, highest TestPoint first. The points argument does not affect the
     * query.
     */
    public ArrayList<EntityTestPoint>getHighScore(SQLiteDatabase db,int points)
    {
        ArrayList<EntityTestPoint> listPoints=new ArrayList<>();
        // Select * is read by index: column 0 is the name and column 1 is the score.
        Cursor c=db.rawQuery("Select  * from TestPoints order by TestPoint desc limit 5",null);
        c.moveToFirst();
        while(!c.isAfterLast())
        {
            String typeName=c.getString(0);
            int point=c.getInt(1);
            listPoints.add(new EntityTestPoint(point,typeName));
            c.moveToNext();
        }
        c.close();
        return listPoints;
    }
    /**
     * Returns the same top five as getHighScore, except that the name is trimmed. A NULL name
     * would make trim throw.
     */
    public ArrayList<EntityTestPoint>getHighPoints(SQLiteDatabase db)
    {
        ArrayList<EntityTestPoint> listPoints=new ArrayList<>();
        Cursor c=db.rawQuery("Select  * from TestPoints order by TestPoint desc limit 5",null);
        c.moveToFirst();
        while(!c.isAfterLast()){
            int point=c.getInt(1);
            String testName=c.getString(0).trim();
            listPoints.add(new EntityTestPoint(point,testName));
            c.moveToNext();
        }
        c.close();
        return listPoints;
    }
    /**
     * Records one answered question in Testted. If encryption throws, the answer is stored as
     * plain text.
     */
    public void insertTestedObject(SQLiteDatabase databaseConnection,int questionID,String selectedAnswer,boolean checked)
    {
        Cryptography cryptography=new Cryptography();
        try {
            selectedAnswer =cryptography.Encrypt(selectedAnswer,Global.TEMP);
        }catch (Exception ignore){

        }
        ContentValues cv= new ContentValues();
        cv.put("QuestionID",questionID);
        cv.put("SelectedAnswer",selectedAnswer);
        // ContentValues stores the boolean as 1 or 0, which getTestedContent turns back into a
        // boolean by testing for a value greater than 0.
        cv.put("CheckResult",checked);
        databaseConnection.insert("Testted",null,cv);
    }
    /**
     * Passing null as the where clause removes every row in Testted, which clears the stored
     * answers of the previous run.
     */
    public void deleteTestedContent(SQLiteDatabase databaseConnection)
    {
        databaseConnection.delete("Testted",null,null);
    }
    /**
     * Joins Testted with Question and Answer to rebuild each answered question with the user's
     * choice and the correct answer, for review.
     */
    public ArrayList<EntityResult> getTestedContent(SQLiteDatabase databaseConnection)
    {
        Cryptography cryptography=new Cryptography();
        String query="select Question.ID,Question,SelectedAnswer,Answer,CheckResult from Question inner join Testted  "+
                "on Question.id=Testted.QuestionID  inner join Answer  on Question.ID=Answer.Q_Id ";


        ArrayList<EntityResult> listTested=new ArrayList<>();
    Cursor c= databaseConnection.rawQuery(query,null);
    // On a fresh cursor, moveToNext moves from before the first row to the first row, so it acts
    // like moveToFirst.
    c.moveToNext();
    while (!c.isAfterLast()){
        boolean checkResult=false;
        int iD=c.getInt(0);
        String question=c.getString(1);
        String userAnswer=c.getString(2);
        String correctAnswer=c.getString(3);
        if (c.getInt(4)>0)
            checkResult=true;
        // A decryption failure is logged and the row is still added, with any field not yet
        // decrypted left as stored.
        try
        {
            question=cryptography.Decrypt(question,Global.TEMP);
            userAnswer=cryptography.Decrypt(userAnswer,Global.TEMP);
            correctAnswer=cryptography.Decrypt(correctAnswer,Global.TEMP);
        }catch (Exception e)
        {
            Log.e(Global.APP_NAME,String.valueOf(e.getMessage()));
        }

        // The EntityResult constructor takes the correct answer before the user's answer, the
        // reverse of the order in which the columns are read.
        listTested.add(new EntityResult(iD,checkResult,question,correctAnswer,userAnswer));
        c.moveToNext();
    }
    c.close();
    return listTested;
    }
}
