/*
 * Stores each logged-in user's pushed messages and activity states in SQLite and hands them back
 * as JSON arrays. getInstance reads the current user id, binds the shared helper and builds that
 * user's two table names, so it must run before any other method. Every other method is
 * synchronized on the singleton and fetches a writable handle from the helper first. Query methods
 * walk a cursor and build one JSONObject per row, passing each column value through the shared
 * instance fields. Some methods close the handle when done and others leave it open.
 */
package com.lorvaren.xuanr_preschooledu_parent.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDao { 

	private SQLiteDatabase database=null;
	private MessageDbHelper helper=null;

	/**
	 * Table names are double-quoted SQL identifiers, so a user id made of digits can start the
	 * name.
	 */
	private String pushTableName;
	private String activityTableName;
	/**
	 * rowId through type are staging slots for the current row. They are overwritten on every row
	 * read or message inserted, so they carry no meaning between calls.
	 */
	private int rowId;
	private String title;
	private String content;
	private String datetime;
	private String imgUrl;
	private String comeFrom;
	private String state;
	private String type;

	private Context context;

	private static MessageDao instance;

	private MessageDao() {}

	/**获取本类对象的静态方法*/
	public static  MessageDao getInstance(Context context) {
		// The instance is created once. Every later call rebinds context, helper and both table
		// names, so all methods afterwards act on the tables of the user id read by the most
		// recent call.
		if (instance == null) {
			instance = new MessageDao();
		}
		String userId=AccessTokenKeeper.readUserID(context);
		MessageDao three = instance;
		three.context = context;
		//每个用户使用以用户ID开头的数据表
		three.helper = MessageDbHelper.getInstance(context,userId);
		// For user id 42 this yields "42PUSHMESSAGE" with the quotes included, and the matching
		// activity table is "42ACTIVITY".
		three.pushTableName="\""+userId+"PUSHMESSAGE\"";
		three.activityTableName="\""+userId+"ACTIVITY\"";

		// On failure the stack trace is printed and database keeps its previous value, which is
		// null on the very first call. Each method calls getWritableDatabase again anyway.
		try{
			three.database = three.helper.getWritableDatabase();
		}catch(SQLException sqlE){
			sqlE.printStackTrace();
		}
		return instance;
	}

	//获取活动状态数组的方法
	public synchronized JSONArray getActivities(){
		// a message method on another thread may have closed the handle since getInstance
		database=helper.getWritableDatabase();
		String[] columns = new String[] {"id","activityid","state"};
		//Return a Cursor over the result set
		Cursor cursor=database.query(activityTableName,columns,null,null,null,null,null);
		JSONArray array=new JSONArray();
		// The cursor is read only while the handle is open. An empty table yields an empty array.
		if(database.isOpen()){
			while(cursor.moveToNext()){//放进JSONArray
				JSONObject o=new JSONObject();
				rowId=cursor.getInt(cursor.getColumnIndex("id"));
				String activityId=cursor.getString(cursor.getColumnIndex("activityid"));
				String state=cursor.getString(cursor.getColumnIndex("state"));
				try {
					o.put("id", rowId);
					o.put("activityid", activityId);
					o.put("state", state);
				} catch (JSONException e) {e.printStackTrace();}
				array.put(o);
			}
			cursor.close();
		}
		return array;
	}
	//获取消息数组的方法,通过多个类型来获取
	public synchronized JSONArray getMessagesOfTypes(String typeFlag1,String typeFlag2) {
		database=helper.getWritableDatabase();
		String[] columns = new String[] {"id","title","content","datetime","imgurl","comefrom","state","type"};
		//Return a Cursor over the result set
		String selection="type=? or type=?";
		String[] selectionArgs=new String[]{typeFlag1,typeFlag2};
		// datetime is a text column, so rows sort by text. Newest-first holds only if the stored
		// format sorts in time order as text, for example a zero-padded year-first string.
		String sortOrder="datetime desc";//根据时间来排列

		Cursor cursor=database.query(pushTableName,columns,selection,selectionArgs,null,null,sortOrder);
		JSONArray array=new JSONArray();
		if(database.isOpen()){
			while(cursor.moveToNext()){//放进JSONArray
				JSONObject o=new JSONObject();
				rowId=cursor.getInt(cursor.getColumnIndex("id"));
				title=cursor.getString(cursor.getColumnIndex("title"));
				content=cursor.getString(cursor.getColumnIndex("content"));
				datetime=cursor.getString(cursor.getColumnIndex("datetime"));
				imgUrl=cursor.getString(cursor.getColumnIndex("imgurl"));
				comeFrom=cursor.getString(cursor.getColumnIndex("comefrom"));
				state=cursor.getString(cursor.getColumnIndex("state"));
				type=cursor.getString(cursor.getColumnIndex("type"));
				try {
					o.put("id", rowId);
					o.put("title", title);
					o.put("content", content);
					o.put("datetime", datetime);
					o.put("imgurl", imgUrl);
					o.put("comefrom", comeFrom);
					o.put("state", state);
					o.put("type", type);
				} catch (JSONException e) {e.printStackTrace();}
				array.put(o);
			}
			cursor.close();
			// The handle is closed after reading, and the next method reopens it through the
			// helper.
			database.close();
		}
		return array;
	}

	//获取消息数组的方法,通过多个类型及阅览状态来获取
	public synchronized JSONArray getMessagesOfTypesInState(String typeFlag1,String typeFlag2,String stateFlag) {
		database=helper.getWritableDatabase();
		String[] columns = new String[] {"id","title","content","datetime","imgurl","comefrom","state","type"};
		//Return a Cursor over the result set
		String selection="(type=? or type=?) and state=?";
		String[] selectionArgs=new String[]{typeFlag1,typeFlag2,stateFlag};
		String sortOrder="datetime desc";//根据时间来排列

		Cursor cursor=database.query(pushTableName,columns,selection,selectionArgs,null,null,sortOrder);
		JSONArray array=new JSONArray();
		if(database.isOpen()){
			while(cursor.moveToNext()){//放进JSONArray
				JSONObject o=new JSONObject();
				rowId=cursor.getInt(cursor.getColumnIndex("id"));
				title=cursor.getString(cursor.getColumnIndex("title"));
				content=cursor.getString(cursor.getColumnIndex("content"));
				datetime=cursor.getString(cursor.getColumnIndex("datetime"));
				imgUrl=cursor.getString(cursor.getColumnIndex("imgurl"));
				comeFrom=cursor.getString(cursor.getColumnIndex("comefrom"));
				state=cursor.getString(cursor.getColumnIndex("state"));
				type=cursor.getString(cursor.getColumnIndex("type"));
				try {
					o.put("id", rowId);
					o.put("title", title);
					o.put("content", content);
					o.put("datetime", datetime);
					o.put("imgurl", imgUrl);
					o.put("comefrom", comeFrom);
					o.put("state", state);
					o.put("type", type);
				} catch (JSONException e) {e.printStackTrace();}
				array.put(o);
			}
			cursor.close();
			database.close();
		}
		return array;
	}
	
	//更新消息状态
	public synchronized void updateState(int rowId,String state){
		database=helper.getWritableDatabase();
		ContentValues values = new ContentValues();
	    values.put("state", state);
	    // Rows are matched by primary key. An id that is not present updates nothing and raises no
	    // error.
	    database.update(pushTableName, values,"id=?", new String[]{String.valueOf(rowId)});
	    database.close();
	}
	

	//执行插入活动信息
	public synchronized void insertActivity(String aid){
		database=helper.getWritableDatabase();
		// New activities always start in state "0".
		if(database.isOpen()){
				// Nothing checks for an existing row, so inserting the same aid twice creates two
				// rows. getActivityState then reports whichever matching row the cursor reads
				// last.
				database.execSQL("insert into "+activityTableName+"(activityid,state) values(?,?)",new Object[]{aid,"0"});
		}
	}

	//执行插入消息的方法
	public synchronized void insertMessage(JSONObject o) {
		database=helper.getWritableDatabase();
		if(database.isOpen()){
			try {
				// getString throws if any of the seven keys is missing. In that case nothing is
				// inserted and the handle stays open.
				title=o.getString("title");
				content=o.getString("content");
				datetime=o.getString("datetime");
				imgUrl=o.getString("imgurl");
				comeFrom=o.getString("comefrom");
				state=o.getString("state");
				type=o.getString("type");
				//通过绑定参数提交数据,避免单引号等敏感字符影响sql语句
				database.execSQL("insert into "+pushTableName+"(title,content,datetime,imgurl,comefrom,state,type) values(?,?,?,?,?,?,?)"
						,new Object[]{title,content,datetime,imgUrl,comeFrom,state,type});
				// The close is inside the try block, so it runs only after a successful insert.
				database.close();
			} catch (JSONException e) {e.printStackTrace();}

		}
	}

	//执行获取消息数组的方法,通过单个类型
	public synchronized JSONArray getMessagesOfType(String typeFlag) {
		database=helper.getWritableDatabase();
		String[] columns = new String[] {"id","title","content","datetime","imgurl","comefrom","state","type"};
		//Return a Cursor over the result set
		String selection="type=?";
		// Only exact, case-sensitive matches on the type text are returned.
		String[] selectionArgs=new String[]{typeFlag};
		String sortOrder="datetime desc";//根据时间来排列

		Cursor cursor=database.query(pushTableName,columns,selection,selectionArgs,null,null,sortOrder);
		JSONArray array=new JSONArray();
		if(database.isOpen()){
			while(cursor.moveToNext()){//放进JSONArray
				JSONObject o=new JSONObject();
				rowId=cursor.getInt(cursor.getColumnIndex("id"));
				title=cursor.getString(cursor.getColumnIndex("title"));
				content=cursor.getString(cursor.getColumnIndex("content"));
				datetime=cursor.getString(cursor.getColumnIndex("datetime"));
				
				imgUrl=cursor.getString(cursor.getColumnIndex("imgurl"));
				comeFrom=cursor.getString(cursor.getColumnIndex("comefrom"));
				state=cursor.getString(cursor.getColumnIndex("state"));
				type=cursor.getString(cursor.getColumnIndex("type"));
				try {
					o.put("id", rowId);
					o.put("title", title);
					o.put("content", content);
					o.put("datetime", datetime);

					o.put("imgurl", imgUrl);
					o.put("comefrom", comeFrom);
					o.put("state", state);
					o.put("type", type);
				} catch (JSONException e) {e.printStackTrace();}
				array.put(o);
			}
			cursor.close();
			database.close();
		}
		return array;
	}

	/**根据信息类型及阅览状态来获取信息*/
	public synchronized JSONArray getMessagesOfTypeInState(String typeFlag,String stateFlag) {
		database=helper.getWritableDatabase();
		String[] columns = new String[] {"id","title","content","datetime","imgurl","comefrom","state","type"};
		//Return a Cursor over the result set
		String selection="type=? and state=?";
		// Both conditions must hold, for example type "1" with state "0" returns only the rows
		// carrying both values.
		String[] selectionArgs=new String[]{typeFlag,stateFlag};
		String sortOrder="datetime desc";//根据时间来排列

		Cursor cursor=database.query(pushTableName,columns,selection,selectionArgs,null,null,sortOrder);
		JSONArray array=new JSONArray();
		if(database.isOpen()){
			while(cursor.moveToNext()){//放进JSONArray
				JSONObject o=new JSONObject();
				rowId=cursor.getInt(cursor.getColumnIndex("id"));
				title=cursor.getString(cursor.getColumnIndex("title"));
				content=cursor.getString(cursor.getColumnIndex("content"));
				datetime=cursor.getString(cursor.getColumnIndex("datetime"));
				imgUrl=cursor.getString(cursor.getColumnIndex("imgurl"));
				comeFrom=cursor.getString(cursor.getColumnIndex("comefrom"));
				state=cursor.getString(cursor.getColumnIndex("state"));
				type=cursor.getString(cursor.getColumnIndex("type"));
				try {
					o.put("id", rowId);
					o.put("title", title);
					o.put("content", content);
					o.put("datetime", datetime);
					o.put("imgurl", imgUrl);
					o.put("comefrom", comeFrom);
					o.put("state", state);
					o.put("type", type);
				} catch (JSONException e) {e.printStackTrace();}
				array.put(o);
			}
			cursor.close();
			database.close();
		}
		return array;
	}

	public synchronized void close(){
		// Closes the handle opened by the most recent call. Any later method reopens it through
		// the helper.
		database.close();
	}

	//获取指定活动的状态
	public synchronized String getActivityState(String aid){
		database=helper.getWritableDatabase();
		String[] columns = new String[] {"id","activityid","state"};
		// Specify the where clause that will limit our results
		String selection ="activityid=?";
		// Specify the arguments in placeholder order
		String[] selectionArgs = new String[] { aid };
		Cursor cursor=database.query(activityTableName,columns,selection,selectionArgs,null,null,null);
		// The value starts as the empty string and is returned unchanged when no row matches.
		String state="";
		if(database.isOpen()){
			// Every matching row is visited, so with duplicates the state of the last row read
			// wins.
			while(cursor.moveToNext()){
				state=cursor.getString(cursor.getColumnIndex("state"));
			}
			cursor.close();
		}
		return state;
	}

	//更新活动状态
	public synchronized void updateActivityState(String aid,String state){
		database=helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("state", state);
		// Every row with this activity id is updated. Unlike updateState, the handle is left open.
		database.update(activityTableName, values,"activityid=?", new String[]{aid});
	}
	//执行删除对应消息的方法
	public synchronized void deleteMessagesOfType(String typeFlag) {
		database=helper.getWritableDatabase();
		// Deletes every message of that type, however many rows match.
		database.delete(pushTableName, "type = ? ",new String[]{typeFlag});
		database.close();
	}

	//执行删除对应消息的方法
	public synchronized void deleteMessagesOfTypeWithImage(String typeFlag,String imageUrl) {
		database=helper.getWritableDatabase();
		// A row is removed only when both its type and its image URL equal the arguments.
		database.delete(pushTableName, "type=? and imgurl=?",new String[]{typeFlag,imageUrl});
		database.close();
	}

}
