/*
 * Keeps conversation summaries in the session table, keyed by chat_user_uid, and maps rows to
 * Session objects. The handle comes from DbHelper in the constructor and is shared by all methods
 * until close is called; after that none of them can be used. queryAll puts the result of
 * findByUid for one fixed uid first, then adds every other partner newest first. update writes
 * only fields that carry text, so a Session holding just the uid and the changed values is enough.
 */
package com.selvonix.weiliao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvonix.weiliao.model.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionDao {

	private SQLiteDatabase db;

	public SessionDao(Context context,String dbName) {
		DbHelper helper = new DbHelper(context,dbName);
		db = helper.getReadableDatabase();
	}

	// 增
	public long insert(Session s) {
		
		// The single insert runs inside a transaction that is marked successful and ended even
		// when insert reports failure with -1; that -1 is then passed back to the caller.
		db.beginTransaction();
		
		ContentValues values = new ContentValues();
		values.put("chat_user_uid", s.getsChatUserUid());
		values.put("chat_user_name", s.getsChatUserName());
		values.put("chat_user_portrait", s.getsChatUserPortrait());
		values.put("chat_user_nick_name", s.getsChatUserNickName());
		values.put("msg_type", s.getsMsgType());
		values.put("time", s.getsTime());
		values.put("content", s.getsContent());	
		values.put("msg_column", s.getsMsgColumn());
		long rowId = db.insert("session", null, values);
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
		return rowId;
	}

	// 删
	public long deleteByChatUserUid(String chat_user_uid) {
		// Deletes every session row for that partner and returns the count removed as a long.
		return db.delete("session", "chat_user_uid=? ",new String[]{chat_user_uid});
	}

	// 查
	public List<Session> queryAll() {

		List<Session> sessions = new ArrayList<Session>();
		
		// The session for the fixed uid in the literal always comes first. When no row exists,
		// findByUid still returns an object with unset fields, so the list is never empty.
		sessions.add(findByUid("120535"));
		
		// The same literal is excluded here so that session is not listed twice; the remaining
		// rows sort by the time column, newest first.
		Cursor cursor = db.query("session", new String[] { "*" }, "chat_user_uid != ? order by time desc", new String[]{"120535"}, null, null, null);
		while (cursor.moveToNext()) {
			
			Session s = new Session();
			s.setsChatUserUid(cursor.getString(cursor.getColumnIndex("chat_user_uid")));
			s.setsChatUserName(cursor.getString(cursor.getColumnIndex("chat_user_name")));
			s.setsChatUserPortrait(cursor.getString(cursor.getColumnIndex("chat_user_portrait")));
			s.setsChatUserNickName(cursor.getString(cursor.getColumnIndex("chat_user_nick_name")));
			s.setsMsgType(cursor.getString(cursor.getColumnIndex("msg_type")));
			s.setsTime(cursor.getString(cursor.getColumnIndex("time")));
			s.setsContent(cursor.getString(cursor.getColumnIndex("content")));
			s.setsMsgColumn(cursor.getString(cursor.getColumnIndex("msg_column")));
			
			sessions.add(s);
		}
		cursor.close();
		return sessions;
	}

	/**
	 * An empty uid counts all sessions, and any other uid counts only that partner's rows; uid
	 * must not be null, since equals is called on it.
	 */
	public int countByUid(String uid) {
		Cursor cursor = null;
		if (!uid.equals("")) {
			String sql = "select count(*) from session" + " where chat_user_uid =? ";
			cursor = db.rawQuery(sql, new String[] { uid });
		} else {
			String sql = "select count(*) from session";
			cursor = db.rawQuery(sql, null);
		}
		// count(*) always yields exactly one row, so moveToFirst and getInt(0) need no empty
		// check.
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	// 根据uid更新
	public long update(Session s) {
		ContentValues values = new ContentValues();
		
		// Null or empty fields are skipped, so an empty string can never clear a stored value; if
		// every field is skipped, the values are empty and SQLiteDatabase.update throws
		// IllegalArgumentException.
		if(s.getsChatUserName() != null && !s.getsChatUserName().equals("")){
			values.put("chat_user_name", s.getsChatUserName());
		}
	
		if(s.getsChatUserPortrait() != null && !s.getsChatUserPortrait().equals("")){
			values.put("chat_user_portrait", s.getsChatUserPortrait());
		}
		
		if(s.getsChatUserNickName() != null && !s.getsChatUserNickName().equals("")){
			values.put("chat_user_nick_name", s.getsChatUserNickName());
		}
		
		if(s.getsMsgType() != null && !s.getsMsgType().equals("")){
			values.put("msg_type", s.getsMsgType());
		}
		
		if(s.getsTime() != null && !s.getsTime().equals("")){
			values.put("time", s.getsTime());
		}
		
		if(s.getsContent() != null && !s.getsContent().equals("")){
			values.put("content", s.getsContent());
		}
		
		if(s.getsMsgColumn() != null && !s.getsMsgColumn().equals("")){
			values.put("msg_column", s.getsMsgColumn());
		}

		// Matches on the uid and returns the number of rows changed, 0 when that partner has no
		// session.
		return  db.update("session", values, "chat_user_uid = ? ", new String[] { s.getsChatUserUid() });
	}

	public void close() {
		db.close();
	}

	public Session findByUid(String uid) {
		
		// Never returns null; a miss shows up as a Session whose fields are all unset.
		Cursor cursor = db.query("session", new String[] { "*" }, "chat_user_uid = ? order by time desc",
				new String[] { uid }, null, null, null);
			
		Session s = new Session();
		// Rows arrive newest first, and only the first, newest matching row is read.
		// With no match the fields stay unset.
		if (cursor.moveToNext()) {
			
			s.setsChatUserUid(cursor.getString(cursor.getColumnIndex("chat_user_uid")));
			s.setsChatUserName(cursor.getString(cursor.getColumnIndex("chat_user_name")));
			s.setsChatUserPortrait(cursor.getString(cursor.getColumnIndex("chat_user_portrait")));
			s.setsChatUserNickName(cursor.getString(cursor.getColumnIndex("chat_user_nick_name")));
			s.setsMsgType(cursor.getString(cursor.getColumnIndex("msg_type")));
			s.setsTime(cursor.getString(cursor.getColumnIndex("time")));
			s.setsContent(cursor.getString(cursor.getColumnIndex("content")));
			s.setsMsgColumn(cursor.getString(cursor.getColumnIndex("msg_column")));
		
		}
		cursor.close();
		return s;
	}
}
