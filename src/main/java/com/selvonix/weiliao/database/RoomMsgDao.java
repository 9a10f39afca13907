/*
 * Stores chat-room messages in the table_room SQLite table and rebuilds them as RoomMsg objects.
 * One database handle, opened in the constructor through DbHelper, is shared by every method for
 * both reads and writes. insert writes each field to a column, and both queries read the same
 * columns back. A renamed column must therefore change in insert and in both row-mapping blocks.
 * Reads and the read-flag update pick rows by owner id, and single deletes pick by room_id.
 */
package com.selvonix.weiliao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvonix.weiliao.model.RoomMsg;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.ArrayList;

public class RoomMsgDao {

	/**
	 * Stays open for the life of the object; nothing in this class closes it.
	 */
	private SQLiteDatabase db;

	public RoomMsgDao(Context context,String dbName) {
		DbHelper helper = new DbHelper(context,dbName);
		db = helper.getReadableDatabase();
	}

	/**
	 * Removes the row whose room_id equals mid, with the int turned into a string for the bound
	 * argument; returns the number of rows removed, 0 when none matched.
	 */
	public long deleteById(int mid) {
		LogUtils.logInfo("删除的消息ID:" + mid);
		return db.delete("table_room", "room_id = ?", new String[] { mid + "" });
	}

	public ArrayList<RoomMsg> queryByOwner(String uid) {

		ArrayList<RoomMsg> roomMsgs = new ArrayList<>();
		// The ORDER BY rides inside the selection string, which works because the orderBy argument
		// is null; all of one owner's messages come back oldest first by room_msg_time as stored,
		// with no paging.
		Cursor cursor = db.query("table_room", new String[] { "*" },
				"room_owner_id = ? order by room_msg_time asc", new String[] { uid }, null, null,
				null);

		while (cursor.moveToNext()) {
			RoomMsg roomMsg = new RoomMsg();
			roomMsg.setRoom_uid(cursor.getString(cursor.getColumnIndex("room_uid")));
			// The model's sender fields are filled from the room_other_* columns, the same pairing
			// insert uses in reverse.
			roomMsg.setRoom_sender_uid(cursor
					.getString(cursor.getColumnIndex("room_other_uid")));
			roomMsg.setRoom_user_name(cursor
					.getString(cursor.getColumnIndex("room_user_name")));
			roomMsg.setRoom_sender_user_name(cursor.getString(cursor
					.getColumnIndex("room_other_user_name")));
			roomMsg.setRoom_icon(cursor.getString(cursor.getColumnIndex("room_icon")));
			// room_id is the only column read as an int; every other column is read as a string.
			roomMsg.setRoom_id(cursor.getInt(cursor.getColumnIndex("room_id")));
			roomMsg.setRoom_owner_id(cursor.getString(cursor.getColumnIndex("room_owner_id")));
			roomMsg.setRoom_msg(cursor.getString(cursor.getColumnIndex("room_msg")));
			roomMsg.setRoom_msg_type(cursor.getString(cursor.getColumnIndex("room_msg_type")));
			roomMsg.setRoom_msg_time(cursor.getString(cursor.getColumnIndex("room_msg_time")));
			roomMsg.setRoom_isreaded(cursor.getString(cursor.getColumnIndex("room_isreaded")));
			roomMsg.setRoom_iscoming(cursor.getString(cursor.getColumnIndex("room_iscoming")));

			roomMsgs.add(roomMsg);
		}
		// The cursor is released before the list is returned; an empty result gives an empty list,
		// never null.
		cursor.close();

		return roomMsgs;
	}
	
	/**
	 * Returns one page of an owner's messages, highest room_id first.
	 */
	public ArrayList<RoomMsg> queryPage(String uid,int offset,int len) {

		ArrayList<RoomMsg> roomMsgs = new ArrayList<>();
		// The limit string becomes SQLite's "LIMIT offset , len": offset 20 and len 10 skip the 20
		// newest rows and return the next 10, and an offset past the end gives an empty list.
		Cursor cursor = db.query("table_room", new String[] { "*" },
				"room_owner_id = ?", new String[] { uid }, null, null,
				"room_id desc", offset+" , "+len);

		while (cursor.moveToNext()) {
			LogUtils.logInfo("Room------分页查询-----");
			RoomMsg roomMsg = new RoomMsg();
			roomMsg.setRoom_uid(cursor.getString(cursor.getColumnIndex("room_uid")));
			roomMsg.setRoom_sender_uid(cursor
					.getString(cursor.getColumnIndex("room_other_uid")));
			roomMsg.setRoom_user_name(cursor
					.getString(cursor.getColumnIndex("room_user_name")));
			roomMsg.setRoom_sender_user_name(cursor.getString(cursor
					.getColumnIndex("room_other_user_name")));
			roomMsg.setRoom_icon(cursor.getString(cursor.getColumnIndex("room_icon")));
			roomMsg.setRoom_id(cursor.getInt(cursor.getColumnIndex("room_id")));
			roomMsg.setRoom_owner_id(cursor.getString(cursor.getColumnIndex("room_owner_id")));
			roomMsg.setRoom_msg(cursor.getString(cursor.getColumnIndex("room_msg")));
			roomMsg.setRoom_msg_type(cursor.getString(cursor.getColumnIndex("room_msg_type")));
			roomMsg.setRoom_msg_time(cursor.getString(cursor.getColumnIndex("room_msg_time")));
			roomMsg.setRoom_isreaded(cursor.getString(cursor.getColumnIndex("room_isreaded")));
			roomMsg.setRoom_iscoming(cursor.getString(cursor.getColumnIndex("room_iscoming")));

			roomMsgs.add(roomMsg);
		}
		cursor.close();
		LogUtils.logInfo("Room------分页查询--rooms.size = " + roomMsgs.size());
		return roomMsgs;
	}

	public void deleteAll() {
		db.delete("table_room", null, null);
	}

	/**
	 * Appends a row with no room_id, so the table supplies it; the row id from insert is only
	 * logged, and -1 there means the insert failed.
	 */
	public void insert(RoomMsg msg) {

		ContentValues values = new ContentValues();
		values.put("room_uid", msg.getRoom_uid());
		values.put("room_other_uid", msg.getRoom_sender_uid());
		values.put("room_user_name", msg.getRoom_user_name());
		values.put("room_other_user_name", msg.getRoom_sender_user_name());
		values.put("room_icon", msg.getRoom_icon());
		values.put("room_owner_id", msg.getRoom_owner_id());
		values.put("room_msg", msg.getRoom_msg());
		values.put("room_msg_type", msg.getRoom_msg_type());
		values.put("room_msg_time", msg.getRoom_msg_time());
		values.put("room_isreaded", msg.getRoom_isreaded());
		values.put("room_iscoming", msg.getRoom_iscoming());
		long rowId = db.insert("table_room", null, values);
		LogUtils.logInfo("Room------插入的条数 = " + rowId);
	}

	public void updateReaded(RoomMsg msg) {
		ContentValues values = new ContentValues();
		values.put("room_isreaded", msg.getRoom_isreaded());
		// Sets the read flag on every row of that owner, not only on this message, using msg's own
		// room_isreaded value.
		int count = db.update("table_room", values, "room_owner_id = ? ",
				new String[] { msg.getRoom_owner_id() });
		LogUtils.logInfo("Room------更换的条数 = " + count);
	}
}
