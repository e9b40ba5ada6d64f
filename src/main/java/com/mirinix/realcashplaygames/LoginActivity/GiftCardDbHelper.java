/*
 * Keeps a local SQLite database, giftcard.db, with transaction, user, withdraw and OTPTB tables,
 * and reads and writes the transaction and withdraw tables. Each reset or insert opens the
 * database through the helper, runs one statement and closes it again. insertTransaction stamps a
 * row with the current date and time and also hands it to Json.sendTransaction.
 * insertTransactionWithId stores a row whose id and stamps come from the caller. getTotalAmount
 * sums transaction amounts and getLastWithdrawAmount reads the newest withdrawal; both close their
 * cursor but leave the database open.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenlerix.daily.Json;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GiftCardDbHelper extends SQLiteOpenHelper {

    public GiftCardDbHelper(Context context) {
        // Version 1; raising it runs onUpgrade, which drops and rebuilds every table.
        super(context,"giftcard.db",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String g="create table tranjection(id integer primary key AUTOINCREMENT,main_cat text,amount integer,date text,time text)";
        db.execSQL(g);
        String us="create table user(uid integer primary key AUTOINCREMENT,fname text,lname text,email text,mno text,country text)";
        db.execSQL(us);
        String ws="create table withdraw(id integer primary key AUTOINCREMENT,woption text,wamount integer,date text,time text)";
        db.execSQL(ws);
        String otp="create table OTPTB(id integer primary key,Name text,PhoneNumber text)";
        db.execSQL(otp);

    }
    /**
     * Empties the transaction table by dropping it and recreating it.
     */
    public void resetTransactions()
    {
        SQLiteDatabase db=this.getReadableDatabase();
        db.execSQL("drop table tranjection");
        // Must match the definition in onCreate so later inserts and queries find the same
        // columns.
        String g="create table tranjection(id integer primary key AUTOINCREMENT,main_cat text,amount integer,date text,time text)";
        db.execSQL(g);
        db.close();

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All stored rows are lost on upgrade; onCreate then rebuilds the four tables empty.
        db.execSQL("drop table tranjection");
        db.execSQL("drop table user");
        db.execSQL("drop table withdraw");
        db.execSQL("drop table OTPTB ");
        onCreate(db);
    }
    public void insertTransaction(Activity act, String cat, int amount)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        values.put("main_cat",cat);
        values.put("amount",amount);
        // Day-month-year date and a 12-hour time with an AM/PM marker, from the device clock in
        // the default locale.
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy");
        String date=dateFormat.format(new Date());
        values.put("date",date);
        Date dt=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("hh:mm:ss a");
        String time=sdf.format(dt);
        values.put("time",time);
        // Called before the local insert, so this call happens even if the insert below fails.
        Json.sendTransaction(act, date, time, cat, amount);
        // No id is set, so AUTOINCREMENT assigns one; the returned row id, or -1 on failure, is
        // only logged.
        long e=db.insertWithOnConflict("tranjection",null,values, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("insert_db","insert_data:"+e+"   "+time+"      "+date+"  "+cat);
        db.close();
    }

    public void insertTransactionWithId(String id,String date,String time,String cat, String amount)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        // Caller-chosen id; with CONFLICT_REPLACE an existing row with the same id is overwritten,
        // so re-inserting the same record leaves one row.
        values.put("id",id);
        values.put("main_cat",cat);
        // Amount arrives as text; the column's integer affinity stores numeric text such as "50"
        // as an integer, keeping SUM numeric.
        values.put("amount",amount);
        values.put("date",date);
        values.put("time",time);
        Log.e("WITHDROW","insert_trns: "+cat+"  "+amount+"  "+date+"  "+time);
        long e=db.insertWithOnConflict("tranjection",null,values, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("insert_db","insert_data:"+e+"   "+time+"      "+date+"  "+cat);
        db.close();
    }

    public void insertWithdraw( int amount)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        ContentValues values=new ContentValues();
        // Only the amount and stamps are set; woption stays null.
        values.put("wamount",amount);
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy");
        String date=dateFormat.format(new Date());
        values.put("date",date);
        Date dt=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("hh:mm:ss a");
        String time=sdf.format(dt);
        values.put("time",time);
        long e=db.insertWithOnConflict("withdraw",null,values, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("withdraw","insert_wh:"+e+"   "+time+"      "+date);
        db.close();
    }

    public  String getTotalAmount()
    {
        SQLiteDatabase database=getReadableDatabase();
        // SUM over an empty table yields NULL, so getString returns null rather than "0".
        String query="select SUM(amount) as Total FROM tranjection";
        Cursor c= database.rawQuery(query,null);
        c.moveToFirst();
        String total = c.getString(c.getColumnIndex("Total"));
        c.close();
        return  total;

    }

    public  String getLastWithdrawAmount(){
        String amount = null;
        SQLiteDatabase database=getReadableDatabase();
        // The highest AUTOINCREMENT id is the most recently inserted withdrawal.
        String query="select wamount FROM withdraw order by id desc limit 1";
        Cursor c= database.rawQuery(query,null);
        c.moveToFirst();
        // An empty withdraw table leaves the cursor without a row; null is returned then
        try {amount=c.getString(c.getColumnIndex("wamount"));}catch (Exception exception){}
        c.close();
        return amount;

    }

}
