/*
 * Persists a logged-in user's profile and session, saved account credentials, a standalone flag,
 * notification settings and a home-position ordering in Android SharedPreferences. These are
 * spread over the stores "userinfo", "userinfoaccount", "userinfo_flag", "setting" and
 * "home_position". All methods are static and fetch their store by name on each call, so the
 * stores are the only state a write method shares with its matching read. Every write ends with
 * commit(), which saves synchronously before returning. Reads substitute a default for absent
 * keys, so a fresh install reads as empty strings or default booleans rather than failing.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccessTokenKeeper {
	
	/**
	 * 清空SharedPreferences中 userinfo与setting以及对应的键值对
	 * @param context
	 */
	public static void clear(Context context){
		if(context!=null){
			SharedPreferences pref = context.getSharedPreferences("userinfo",
					Context.MODE_APPEND);
			Editor editor = pref.edit();
			editor.clear();
			editor.commit();
			
			// Clearing "setting" resets sound, mute, shake and disturb, so afterwards readShake
			// returns true and readMute and readDisturb return false. "userinfoaccount",
			// "userinfo_flag" and "home_position" are not touched.
			SharedPreferences pref1 = context.getSharedPreferences("setting",
					Context.MODE_APPEND);
			Editor editor1 = pref1.edit();
			editor1.clear();
			editor1.commit();
		}
	}

	/**
	 * Returns null for a null context. Otherwise returns a map of fifteen String entries in which
	 * any key never stored comes back as "", so callers cannot tell a missing value from an empty
	 * one. It includes headimg_str, which writeHeadImg sets but writeAccessToken does not.
	 */
	public static Map readAccessToken(Context context) {
		Map map=null;
		if(context!=null){
			map=new HashMap();
			SharedPreferences pref = context.getSharedPreferences("userinfo",
					Context.MODE_APPEND);
			map.put("SESSION", pref.getString("SESSION", ""));
			map.put("main_id", pref.getString("main_id", ""));
			map.put("SUB_USERID", pref.getString("SUB_USERID", ""));
			map.put("nick_name", pref.getString("nick_name", ""));
			map.put("name", pref.getString("name", ""));
			map.put("picture", pref.getString("picture", ""));
			map.put("unit_type", pref.getString("unit_type", ""));
			map.put("unit_id", pref.getString("unit_id", ""));
			map.put("unit_name", pref.getString("unit_name", ""));
			map.put("relation", pref.getString("relation", ""));
			map.put("phone", pref.getString("phone", ""));
			map.put("mail_address", pref.getString("mail_address", ""));
			map.put("flagno", pref.getString("flagno", ""));
			map.put("headimg_str", pref.getString("headimg_str", ""));
			map.put("class_id", pref.getString("class_id", ""));
		}
		return map;
	}
	
	/**
	 * Each value in the map must be a String, or the cast throws ClassCastException. headimg_str
	 * is not written here, so its stored value stays as it was.
	 */
	public static void writeAccessToken(Context context, Map map) {
		if (context != null&&map!=null) {
			SharedPreferences pref = context.getSharedPreferences("userinfo", Context.MODE_APPEND);
			Editor editor = pref.edit();
			// A key absent from the map gives null here, and SharedPreferences treats a null
			// string as a removal, so readAccessToken later returns "" for that key.
			editor.putString("main_id", (String)map.get("main_id"));
			editor.putString("SESSION", (String)map.get("SESSION"));
			editor.putString("nick_name", (String)map.get("nick_name"));
			editor.putString("name", (String)map.get("name"));
			editor.putString("picture", (String)map.get("picture"));
			editor.putString("unit_type", (String)map.get("unit_type"));
			editor.putString("unit_id", (String)map.get("unit_id"));
			editor.putString("unit_name", (String)map.get("unit_name"));
			editor.putString("relation", (String)map.get("relation"));
			editor.putString("phone", (String)map.get("phone"));
			editor.putString("mail_address", (String)map.get("mail_address"));
			editor.putString("flagno", (String)map.get("flagno"));
			editor.putString("SUB_USERID", (String)map.get("SUB_USERID"));
			editor.putString("class_id", (String)map.get("class_id"));
			editor.commit();
		}
	}
	
	/**
	 * 写入操作用户账号密码 以及  FLAG
	 * @param context
	 * @param map
	 */
	public static void writeAccount(Context context, Map map) {
		if (context != null&&map!=null) {
			SharedPreferences pref = context.getSharedPreferences("userinfoaccount",
					Context.MODE_APPEND);
			Editor editor = pref.edit();
			editor.putString("main_id", (String)map.get("main_id"));
			editor.putString("PASSWORD", (String)map.get("PASSWORD"));
			// The cast unboxes FLAG, so a missing or null entry throws NullPointerException and a
			// non-Boolean throws ClassCastException, both before commit, so nothing from this call
			// is saved.
			editor.putBoolean("FLAG", (Boolean)map.get("FLAG"));
			editor.commit();
		}
	}
	
	/**
	 * 读取操作用户账号密码 以及  FLAG
	 * @param context
	 * @return
	 */
	public static Map readAccount(Context context) {
		Map map=null;
		if (context != null) {
			map=new HashMap();
			SharedPreferences pref = context.getSharedPreferences("userinfoaccount",
					Context.MODE_APPEND);
			map.put("main_id", pref.getString("main_id", ""));
			map.put("PASSWORD", pref.getString("PASSWORD", ""));
			map.put("FLAG", pref.getBoolean("FLAG", false));
		}
		return map;
	}
	
	/**
	 * 获取UserID
	 * @param context
	 * @return
	 */
	public static String readUserID(Context context) {
		// A null context gives null but an unset id gives "", so callers may need to check for
		// both.
		if (context == null)
			return null;
		SharedPreferences pref = context.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		return pref.getString("main_id", "");
	}
	
	/**
	 * 获取SUB_USERID
	 * @param context
	 * @return
	 */
	public static String readSubUserID(Context context) {
		// Same null-versus-empty results as readUserID.
		if (context == null)
			return null;
		SharedPreferences pref = context.getSharedPreferences("userinfo",
				Context.MODE_APPEND);
		return pref.getString("SUB_USERID", "");
	}
	
	
	/**
	 * 写入 FLAG
	 * 存入"userinfo_flag" 文件
	 * @param context
	 * @param flag
	 */
	public static void writeFlag(Context context, boolean flag) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("userinfo_flag",
					Context.MODE_APPEND);
			Editor editor = pref.edit();
			editor.putBoolean("FLAG", flag);
			editor.commit();
		}
	}
	
	/**
	 * 读取"userinfo_flag" 文件中的 FLAG，默认为false
	 * @param context
	 * @return
	 */
	public static Boolean readFlag(Context context) {
		// A null context and an unset FLAG both yield false.
		if (context == null)
			return false;
		SharedPreferences pref = context.getSharedPreferences("userinfo_flag",
				Context.MODE_APPEND);
		return  pref.getBoolean("FLAG", false);
	}
	
	
	/**
	 * 写入声音Uri 到setting文件中
	 * @param context
	 * @param str
	 */
	public static void writeSound(Context context, String str) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_APPEND);
			Editor editor = pref.edit();
			editor.putString("uri", str);
			editor.commit();
		}
	}
	
	/**
	 * 读取声音Uri 从配置文件中
	 * @param context
	 * @return
	 */
	public static String readSound(Context context) {
		// A null context gives null; a context with no stored uri gives "".
		if (context == null)
			return null;
		SharedPreferences pref = context.getSharedPreferences("setting",Context.MODE_APPEND);
		return pref.getString("uri", "");
	}
	
	/**
	 * 从setting根据soundboolean字段判断是否滴滴声音关闭还是打开
	 * @param context
	 * @return
	 */
	public static boolean readMute(Context context) {
		// The defaults differ: a null context reports true, while a valid context with no stored
		// value reports false.
		if (context == null)
			return true;
		SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_APPEND);
		return pref.getBoolean("soundboolean", false);
	}

	/**
	 * 滴滴声音打开关闭，写入setting中  "soundboolean"
	 * @param context
	 * @param bool
	 */
	public static void writeMute(Context context, boolean bool) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_APPEND);
			Editor editor = pref.edit();
			editor.putBoolean("soundboolean", bool);
			editor.commit();
		}
	}
	
	
	/**
	 * 从setting根据shakeboolean字段判断是否震动功能关闭还是打开
	 * @param context
	 * @return
	 */
	public static boolean readShake(Context context) {
		// Unlike readMute and readDisturb, both a null context and an unset value give true.
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_APPEND);
			return pref.getBoolean("shakeboolean", true);
		}
		return true;
	}

	/**
	 * 震动功能  打开关闭，写入setting中  "shakeboolean"
	 * @param context
	 * @param bool
	 */
	public static void writeShake(Context context, boolean bool) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_APPEND);
			Editor editor = pref.edit();
			editor.putBoolean("shakeboolean", bool);
			editor.commit();
		}
	}
	
	/**
	 * 从setting中读取disturbboolean字段   判断是否开启免打扰功能 或者是关闭
	 * @param context
	 * @return
	 */
	public static boolean readDisturb(Context context) {
		// As in readMute, a null context yields true but an unset disturbboolean yields false.
		if (context == null)
			return true;
		SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_APPEND);
		return pref.getBoolean("disturbboolean", false);
	}

	/**
	 * 根据传入的bool写入disturbboolean字段          是否开启免打扰功能 或者是关闭
	 * @param context
	 * @param bool
	 */
	public static void writeDisturb(Context context, boolean bool) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_APPEND);
			Editor editor = pref.edit();
			editor.putBoolean("disturbboolean", bool);
			editor.commit();
		}
	}
	
	/**
	 * 从 SharedPreferences中的home_position文件中读取HomeArray
	 * @param context
	 * @return
	 */
	public static ArrayList readHomeArray(Context context){
		// Context is not checked, so it must be non-null. Always returns 19 Integers because key i
		// defaults to i: with nothing saved the list is 0 to 18, and after writeHomeArray saved
		// [5, 2, 7] it is 5, 2, 7, 3, 4, ... 18.
		ArrayList list=new ArrayList();
		SharedPreferences pref = context.getSharedPreferences("home_position",Context.MODE_APPEND);
		for(int i=0;i<19;i++){
			list.add(pref.getInt(i+"", i));
		}
		return list;
	}
	
	/**
	 * 传进List集合，从0下标开始 写入HomeArray的position
	 * @param context
	 * @param list
	 */
	public static void writeHomeArray(Context context,ArrayList list){
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("home_position",Context.MODE_APPEND);
			Editor editor=pref.edit();
			// Keys are decimal index strings "0", "1", ..., matching readHomeArray. Each element
			// must be a non-null Integer, or the cast or unboxing throws before commit. Stored
			// indexes beyond list.size() keep their old values, and indexes of 19 or more are
			// never read back.
			for(int i=0;i<list.size();i++){
				editor.putInt(i+"", (Integer)list.get(i));
			}
			editor.commit();
		}
	}
	
	/**
	 * 更新用户头像的url路径
	 * @param context
	 * @param url
	 */
	public static void writeHeadUrl(Context context,String url){
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("userinfo",
					Context.MODE_APPEND);
			Editor editor = pref.edit();
			// Only "picture" changes, the same key writeAccessToken writes and readAccessToken
			// returns.
			editor.putString("picture", url);
			editor.commit();
		}
	}
	
	/**
	 * Stores the headimg_str value that readAccessToken returns. Unlike most methods here it does
	 * not check context, so a null context throws NullPointerException. clear also removes this
	 * value along with the rest of "userinfo".
	 */
	public static void writeHeadImg(Context context,String headimg_str){
			SharedPreferences pref = context.getSharedPreferences("userinfo",
					Context.MODE_APPEND);
			Editor editor = pref.edit();
			editor.putString("headimg_str", headimg_str);
			editor.commit();
	}
}
