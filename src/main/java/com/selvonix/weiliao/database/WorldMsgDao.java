/*
 * Stores messages in table_world and turns rows back into WorldMsg objects. All methods share one
 * database handle opened in the constructor through DbHelper. insert writes each model field to
 * its world_* column, and queryPage and queryByMyId read the same columns back with identical
 * mapping code, so a schema change must touch all three. queryPage selects with no WHERE clause.
 * queryByMyId, updateReaded and deleteById pick rows by world_my_id, by world_my_id plus
 * world_my_username, or by world_id.
 */
package com.selvonix.weiliao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvonix.weiliao.model.WorldMsg;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WorldMsgDao {

	private SQLiteDatabase db;

	public WorldMsgDao(Context context,String dbName) {
		DbHelper helper = new DbHelper(context,dbName);
		db = helper.getReadableDatabase();
	}

	/**
	 * Deletes the row whose world_id equals mid and returns the number of rows removed, 0 if none
	 * matched.
	 */
	public long deleteById(int mid) {
		return db.delete("table_world", "world_id = ?", new String[] { mid+"" });
	}
	
	public ArrayList<WorldMsg> queryPage(String uid,int offset,int len) {

		ArrayList<WorldMsg> worldMsgs = new ArrayList<>();
		// With no selection, pages cover every row of the table, highest world_id first. The limit
		// string becomes "LIMIT offset , len": offset 0 with len 15 gives the 15 highest ids, and
		// offset 15 gives the next 15.
		Cursor cursor = db.query("table_world", new String[] { "*" },
				null, null, null, null,
				"world_id desc", offset+" , "+len);

		while (cursor.moveToNext()) {
			LogUtils.logInfo("World------分页查询-----");
			WorldMsg worldMsg = new WorldMsg();
			// world_id is read as an int; every other column is read as a string.
			worldMsg.setWorldID(cursor.getInt(cursor.getColumnIndex("world_id")));
			worldMsg.setType(cursor.getString(cursor.getColumnIndex("world_msg_type")));
			worldMsg.setMsg(cursor.getString(cursor.getColumnIndex("world_msg")));
			worldMsg.setSender_person_id(cursor
					.getString(cursor.getColumnIndex("world_sender_person_id")));
			worldMsg.setMy_id(cursor.getString(cursor.getColumnIndex("world_my_id")));
			worldMsg.setMy_username(cursor.getString(cursor.getColumnIndex("world_my_username")));
			worldMsg.setSender_person_username(cursor.getString(cursor
					.getColumnIndex("world_sender_person_username")));
			worldMsg.setProtrait_url(cursor.getString(cursor.getColumnIndex("world_protrait_url")));
			worldMsg.setNick_name(cursor.getString(cursor.getColumnIndex("world_nick_name")));
			worldMsg.setTime(cursor.getString(cursor.getColumnIndex("world_time")));
			worldMsg.setIsreaded(cursor.getString(cursor.getColumnIndex("world_isreaded")));
			worldMsg.setIscoming(cursor.getString(cursor.getColumnIndex("world_iscoming")));
			worldMsg.setHouse_owner_id(cursor.getString(cursor.getColumnIndex("world_house_owner_id")));
			worldMsgs.add(worldMsg);
		}
		// The cursor is closed before logging, and an empty page returns an empty list rather than
		// null.
		cursor.close();
		LogUtils.logInfo("World------分页查询--worldMsgs.size = " + worldMsgs.size());
		return worldMsgs;
	}

	/**
	 * Returns all of one user's messages sorted by world_time ascending as stored; the ORDER BY
	 * sits in the selection string because orderBy is null.
	 */
	public List<WorldMsg> queryByMyId(String uid) {
		List<WorldMsg> worldMsgs = new ArrayList<>();
		Cursor cursor = db.query("table_world", new String[] { "*" },
				"world_my_id = ? order by world_time asc", new String[] { uid }, null, null, null);
		while (cursor.moveToNext()) {
			WorldMsg worldMsg = new WorldMsg();
			worldMsg.setWorldID(cursor.getInt(cursor.getColumnIndex("world_id")));
			worldMsg.setType(cursor.getString(cursor.getColumnIndex("world_msg_type")));
			worldMsg.setMsg(cursor.getString(cursor.getColumnIndex("world_msg")));
			worldMsg.setSender_person_id(cursor.getString(cursor
					.getColumnIndex("world_sender_person_id")));
			worldMsg.setMy_id(cursor.getString(cursor.getColumnIndex("world_my_id")));
			worldMsg.setMy_username(cursor.getString(cursor.getColumnIndex("world_my_username")));
			worldMsg.setSender_person_username(cursor.getString(cursor
					.getColumnIndex("world_sender_person_username")));
			worldMsg.setProtrait_url(cursor.getString(cursor.getColumnIndex("world_protrait_url")));
			worldMsg.setNick_name(cursor.getString(cursor.getColumnIndex("world_nick_name")));
			worldMsg.setTime(cursor.getString(cursor.getColumnIndex("world_time")));
			worldMsg.setIsreaded(cursor.getString(cursor.getColumnIndex("world_isreaded")));
			worldMsg.setIscoming(cursor.getString(cursor.getColumnIndex("world_iscoming")));
			worldMsg.setHouse_owner_id(cursor.getString(cursor.getColumnIndex("world_house_owner_id")));
			worldMsgs.add(worldMsg);
		}
		// No paging is applied here, so the user's full history is loaded into the list at once.
		cursor.close();
		return worldMsgs;
	}

	public void deleteAll() {
		// Empties table_world; the count of deleted rows stays in a local variable and is not
		// passed back.
		long c = db.delete("table_world", null, null);
	}
	
	public void insert(WorldMsg msg) {
		ContentValues values = new ContentValues();
		values.put("world_msg_type", msg.getType());
		values.put("world_house_owner_id", msg.getHouse_owner_id());
		values.put("world_msg", msg.getMsg());
		values.put("world_sender_person_id", msg.getSender_person_id());
		values.put("world_my_id", msg.getMy_id());
		values.put("world_my_username", msg.getMy_username());
		values.put("world_sender_person_username", msg.getSender_person_username());
		values.put("world_protrait_url", msg.getProtrait_url());
		values.put("world_nick_name", msg.getNick_name());
		values.put("world_time", msg.getTime());
		values.put("world_isreaded", msg.getIsreaded());
		values.put("world_iscoming", msg.getIscoming());
		// world_id is left to the table (AUTOINCREMENT).
		long id = db.insert("table_world", null, values);
		// The new row id is only logged; -1 means the insert failed, and nothing is returned to
		// the caller.
		LogUtils.logInfo("World------插入的行 = " + id);
	}

	public void updateReaded(WorldMsg msg) {
		ContentValues values = new ContentValues();
		values.put("world_isreaded", msg.getIsreaded());
		// Sets the read flag on every row matching both world_my_id and world_my_username, not
		// just on this message, using msg's isreaded value; rows where either value differs are
		// left alone.
		int count = db.update("table_world", values, "world_my_id = ? and world_my_username = ?"
				, new String[] { msg.getMy_id(),msg.getMy_username()});
		LogUtils.logInfo("Room------更换的条数 = " + count);
	}
}
