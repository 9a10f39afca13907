/*
 * Reads and writes rows of the msg table that DbHelper creates, mapping each row to a Msg object
 * column by column. The constructor opens the database once, and every method shares that handle,
 * so a MsgDao must be constructed before any call. Conversations are matched by uid on either the
 * sender or the receiver side and paged newest first, but each page is returned oldest first.
 * Single rows are updated or marked by their msg_id text.
 */
package com.selvonix.weiliao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvonix.weiliao.model.Msg;

import java.util.ArrayList;

public class MsgDao {
	private SQLiteDatabase db;

	public MsgDao(Context context, String dbName) {
		DbHelper dataBaseHelper = new DbHelper(context, dbName);
		// getReadableDatabase normally returns a writable handle, which the insert, update and
		// delete calls below depend on; opening a new file also triggers DbHelper.onCreate.
		db = dataBaseHelper.getReadableDatabase();
	}

	public long insertMsg(Msg msg) {
		// The single insert is wrapped in a transaction that is always marked successful, so a
		// failed insert shows only as a returned id of -1.
		db.beginTransaction();
		// 开始一个数据库的事务

		ContentValues values = new ContentValues();
		values.put("from_uid", msg.getsFromUid());
		values.put("from_user_name", msg.getsFromUserName());
		values.put("from_portrait", msg.getsFromPortrait());
		values.put("from_nick_name", msg.getsFromNickName());
		values.put("to_uid", msg.getsToUid());
		values.put("to_user_name", msg.getsToUserName());
		values.put("to_portrait", msg.getsToPortrait());
		values.put("to_nick_name", msg.getsToNickName());
		values.put("msg_type", msg.getsMsgType());
		values.put("is_click", msg.getsMsgIsClick());
		values.put("msg_content", msg.getsMsgContent());
		values.put("gift_name", msg.getsGiftName());
		values.put("gift_url", msg.getsGiftUrl());
		values.put("gift_num", msg.getsGiftNum());
		values.put("game_id", msg.getsGameId());
		values.put("game_name", msg.getsGameName());
		values.put("game_url", msg.getsGameUrl());
		values.put("game_icon_url", msg.getsGameIconUrl());
		values.put("msg_time", msg.getsMsgTime());
		values.put("isreaded", msg.getsIsReaded());
		values.put("msg_tip", msg.getsMsgTip());
		values.put("msg_status", msg.getsMsgStatus());
		values.put("msg_id", msg.getsMsgMsgID());
		long id = db.insert("msg", null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
		return id;
	}

	public long deleteMsg(String msgId) {
		// msg_id has no unique constraint, so every matching row is removed; the deleted count is
		// returned.
		return db.delete("msg", "msg_id=? ", new String[] { msgId });
	}

	public ArrayList<Msg> queryMsgs(String uid, int offset) {
		ArrayList<Msg> msgs = new ArrayList<Msg>();
		// ORDER BY and LIMIT are appended to the where clause, so their two placeholders bind to
		// the third and fourth args. LIMIT offset, 15 skips the newest offset rows and takes up to
		// 15; with offset 15 the rows ranked 16th to 30th newest come back.
		Cursor cursor = db.query("msg", new String[] { "*" }, "from_uid = ? or to_uid = ?" + " order by id desc limit" + " ?," + " ?",
				new String[] { uid, uid, String.valueOf(offset), "15" }, null, null, null);
		while (cursor.moveToNext()) {
			Msg msg = new Msg();
			msg.setsFromUid(cursor.getString(cursor.getColumnIndex("from_uid")));
			msg.setsFromUserName(cursor.getString(cursor.getColumnIndex("from_user_name")));
			msg.setsFromPortrait(cursor.getString(cursor.getColumnIndex("from_portrait")));
			msg.setsFromNickName(cursor.getString(cursor.getColumnIndex("from_nick_name")));
			msg.setsToUid(cursor.getString(cursor.getColumnIndex("to_uid")));
			msg.setsToUserName(cursor.getString(cursor.getColumnIndex("to_user_name")));
			msg.setsToPortrait(cursor.getString(cursor.getColumnIndex("to_portrait")));
			msg.setsToNickName(cursor.getString(cursor.getColumnIndex("to_nick_name")));
			msg.setsMsgType(cursor.getString(cursor.getColumnIndex("msg_type")));
			msg.setsMsgIsClick(cursor.getString(cursor.getColumnIndex("is_click")));
			msg.setsMsgContent(cursor.getString(cursor.getColumnIndex("msg_content")));
			msg.setsGiftName(cursor.getString(cursor.getColumnIndex("gift_name")));
			msg.setsGiftUrl(cursor.getString(cursor.getColumnIndex("gift_url")));
			msg.setsGiftNum(cursor.getString(cursor.getColumnIndex("gift_num")));
			msg.setsGameId(cursor.getString(cursor.getColumnIndex("game_id")));
			msg.setsGameName(cursor.getString(cursor.getColumnIndex("game_name")));
			msg.setsGameUrl(cursor.getString(cursor.getColumnIndex("game_url")));
			msg.setsGameIconUrl(cursor.getString(cursor.getColumnIndex("game_icon_url")));
			msg.setsMsgTime(cursor.getString(cursor.getColumnIndex("msg_time")));
			msg.setsIsReaded(cursor.getString(cursor.getColumnIndex("isreaded")));
			msg.setsMsgTip(cursor.getString(cursor.getColumnIndex("msg_tip")));
			msg.setsMsgStatus(cursor.getString(cursor.getColumnIndex("msg_status")));
			msg.setsMsgMsgID(cursor.getString(cursor.getColumnIndex("msg_id")));
			// Inserting at index 0 reverses the descending page, so the list runs oldest to
			// newest; ids read as 30, 29, ..., 16 end up as 16, ..., 30.
			msgs.add(0, msg);
		}
		cursor.close();
		return msgs;
	}

	public long deleteMsgsByUid(String uid) {
		// Removes every message exchanged with uid in either direction and returns the deleted row
		// count.
		return db.delete("msg", "from_uid =? or to_uid =? ", new String[] { uid, uid });
	}

	/**
	 * 更新信息
	 * 
	 * @param msg
	 */
	public void updateMsg(Msg msg) {
		ContentValues values = new ContentValues();
		// Only non-null, non-empty fields are written, so blank ones keep their stored value; if
		// all four are blank, values stays empty and SQLiteDatabase.update throws
		// IllegalArgumentException.
		if (msg.getsIsReaded() != null && !msg.getsIsReaded().equals("")) {
			values.put("isreaded", msg.getsIsReaded());
		}
		if (msg.getsMsgTime() != null && !msg.getsMsgTime().equals("")) {
			values.put("msg_time", msg.getsMsgTime());
		}
		if (msg.getsMsgStatus() != null && !msg.getsMsgStatus().equals("")) {
			values.put("msg_status", msg.getsMsgStatus());
		}
		if (msg.getsMsgIsClick() != null && !msg.getsMsgIsClick().equals("")) {
			values.put("is_click", msg.getsMsgIsClick());
		}

		// Every row whose msg_id matches gets the collected values.
		db.update("msg", values, "msg_id = ? ", new String[] { msg.getsMsgMsgID() });
	}

	/**
	 * 标记全部未读信息变为已读
	 */
	public void markAllRead(String from_uid) {
		// Marks messages both from and to the given uid as read, which covers the whole
		// conversation; the integer 1 is stored in a text column.
		String sql = "update msg set isreaded = 1 where from_uid = ? or  to_uid = ?";
		db.execSQL(sql, new Object[] { from_uid, from_uid });
	}

	/**
	 * 标记某会话消息为已点击
	 */
	public void markClicked(String id) {
		// Matches on the msg_id text, not on the autoincrement id column.
		String sql = "update msg set is_click = 1 where msg_id = ?";
		db.execSQL(sql, new Object[] { id });
	}

	public int countMsgs(String uid) {
		Cursor cursor = null;
		String sql = "select count(*) from msg";
		// A non-empty argument is matched against msg_id, so the result counts rows with that
		// message id; an empty string counts the whole table, and null throws NullPointerException
		// here.
		if (!uid.equals("")) {
			sql += " where msg_id =? ";
			cursor = db.rawQuery(sql, new String[] { uid });
		} else {
			cursor = db.rawQuery(sql, null);
		}
		// count(*) always yields exactly one row, so moveToFirst succeeds even on an empty table.
		cursor.moveToFirst();
		int result = cursor.getInt(0);
		cursor.close();
		return result;
	}
}
