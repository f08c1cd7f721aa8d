/*
 * Opens one SQLite file named message.db, shared by all users, and creates per-user message and
 * activity tables in it. getInstance keeps a single helper and rebinds its context and user id on
 * each call. onCreate builds the two tables from the bound user id. onOpen and onUpgrade both call
 * onCreate, so tables for whichever user is bound exist whenever a database is handed out.
 */
package com.lorvaren.xuanr_preschooledu_parent.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

public class MessageDbHelper extends SQLiteOpenHelper {

	private Context context;
	private String userId;

	/**
	 * Shared by every caller. Its userId is whatever the last getInstance call passed.
	 */
	private static MessageDbHelper instance=null;

	public MessageDbHelper(Context context) {
		super(context, "message.db", null, 1);//1为版本号，版本更新的时候执行upgrade方法
	}
	
	/**本类对象的初始化方法*/
	public static MessageDbHelper getInstance(Context context,String userId){
		//标记为真时将其重置为假
		if(AccessTokenKeeper.readFlag(context)){
			AccessTokenKeeper.writeFlag(context,false);
		}
		if(instance==null){
			instance=new MessageDbHelper(context);
		}
		if(AccessTokenKeeper.readFlag(context)){
			AccessTokenKeeper.writeFlag(context,false);
		}
		instance.context=context;
		instance.userId=userId;
		return instance;
	}
	
	public MessageDbHelper(Context context,String userId) {
		super(context, "message.db", null, 1);//1为版本号，版本更新的时候执行upgrade方法
		this.userId=userId;
	}


	/*数据库被创建时执行的方法*/
	@Override
	public void onCreate(SQLiteDatabase db) {
			System.out.println("数据库被创建了！");
			// onOpen runs this too, so the user id current at each open has its tables, also an
			// empty id or the literal "null" (a user not logged in).
			if(userId!=null){
			String pushTableName="\""+userId+"PUSHMESSAGE\"";//获取表名称
			String activityTableName="\""+userId+"ACTIVITY\"";//获取活动名称

			System.out.println("数据库被创建了！"+pushTableName+"~~~~~~~~"+activityTableName);
			// IF NOT EXISTS keeps the repeated runs from onOpen and onUpgrade from failing on
			// tables that already exist.
			db.execSQL("CREATE TABLE IF NOT EXISTS "  + pushTableName + " (id integer primary key autoincrement, title text, content text," +
			"datetime text,imgurl text,comefrom text,state text,type text," +
			"friendinfo text,identify text)");
			db.execSQL("CREATE TABLE IF NOT EXISTS "  + activityTableName + " (id integer primary key autoincrement, activityid text, state text)");
			}
	}

	/*每次打开数据库时为当前用户建表（换了用户或未登录时也有表）*/
	@Override
	public void onOpen(SQLiteDatabase db) {
		onCreate(db);
	}

	/*当数据库被更新时执行的方法*/
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("数据库被更新了！");
		onCreate(db);
	}
}
