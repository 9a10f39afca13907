/*
 * Creates the SQLite schema on first open: five tables for messages, sessions, chat notices, rooms
 * and world notifications, then one seeded welcome message and matching session row from the fixed
 * uid 120535. The SQL strings are instance fields, so their timestamps are taken when the helper
 * is constructed, not when onCreate runs. onCreate must create the msg and session tables before
 * the two inserts run. The schema version stays at 1 and onUpgrade does nothing, so an existing
 * database file is never altered here.
 */
package com.selvonix.weiliao.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvonix.weiliao.utils.AppConstants;
import com.selvonix.weiliao.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DbHelper extends SQLiteOpenHelper {


	// 消息表
	private String createMsgTable = "CREATE TABLE IF NOT EXISTS msg(id integer primary key autoincrement,from_uid text,from_user_name text,from_portrait text,from_nick_name text,to_uid text,to_user_name text,to_portrait text,to_nick_name text,msg_type text,is_click text,msg_content text,gift_name text,gift_url text,gift_num text,game_id text,game_name text,game_url text,game_icon_url text,msg_time text,isreaded text,msg_tip text,msg_status text,msg_id text);";
	// 第一次默认的消息记录
	private String insertDefaultMsg = "INSERT INTO msg (from_uid ,from_user_name ,from_portrait ,from_nick_name ,to_uid ,to_user_name ,to_portrait ,to_nick_name ,msg_type ,is_click ,msg_content ,gift_name ,gift_url ,gift_num ,game_id ,game_name ,game_url ,game_icon_url ,msg_time ,isreaded ,msg_tip ,msg_status ,msg_id) VALUES ('"
			+ "120535', '12345', 'http://images.example/user/portrait/assistant.png', '小助手', '', '', '', '', '0', '0', '"+AppConstants.welcomeMessage+"', '', '', '', '', '', '', '', '" + new Date().getTime() + "','0', '', '2', '"+"120535"+new Date().getTime()+"');";
	// 会话表
	private String createSessionTable = "CREATE TABLE IF NOT EXISTS session(" + "id integer primary key AUTOINCREMENT," + "chat_user_uid text," + "chat_user_name text,"
			+ "chat_user_portrait text," + "chat_user_nick_name text," + "msg_type text," + "time text," + "content text," + "msg_column text" + ");";
	// 第一次默认的会话
	private String insertDefaultSession = "INSERT INTO session (chat_user_uid,chat_user_name,chat_user_portrait,chat_user_nick_name,msg_type,time,content,msg_column) VALUES ('" + "120535"
			+ "','12345','http://images.example/user/portrait/assistant.png','小助手','0','"
			+ new SimpleDateFormat("MM-dd HH:mm").format(new Date()) + "','" + AppConstants.welcomeMessage
			+ "',1);";
	// 聊天通知表
	private String createChatNoticeTable = "Create table IF NOT EXISTS table_chat_notice(" + "sys_notice_id integer primary key AUTOINCREMENT," + "sys_notice_type text," + "sys_notice_from text,"
			+ "sys_notice_from_head text," + "sys_notice_content text," + "sys_notice_isdispose text" + ");";
	/**
	 * Room table: every column except the autoincrement key is text, so flags and times are kept
	 * as strings.
	 */
	private String createRoomTable = "Create table IF NOT EXISTS table_room(" + "room_id integer primary key AUTOINCREMENT," + "room_owner_id text," + "room_uid text,"
			+ "room_other_uid text," + "room_user_name text," + "room_other_user_name text," + "room_icon text," + "room_msg text," + "room_msg_type text," + "room_msg_time text,"
			+ "room_isreaded text," + "room_iscoming text" + ");";
	// 朋友圈通知列表
	private String createWorldTable = "Create table IF NOT EXISTS table_world(" + "world_id integer primary key AUTOINCREMENT," + "world_msg_type text," + "world_house_owner_id text,"
			+ "world_msg text," + "world_sender_person_id text," + "world_my_id text," + "world_my_username text," + "world_sender_person_username text," + "world_protrait_url text,"
			+ "world_nick_name text," + "world_time text," + "world_isreaded text," + "world_iscoming text" + ");";

	public DbHelper(Context context, String dbName) {
		// Version 1 with the default cursor factory; SQLiteOpenHelper calls onCreate only when the
		// named database has no schema yet, on the first getReadableDatabase or
		// getWritableDatabase call.
		super(context, dbName, null, 1);
		LogUtils.logInfo("DBHelper1");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets each statement run without error even if the table is already in the
		// file.
		db.execSQL(createMsgTable);
		db.execSQL(createSessionTable);
		db.execSQL(createChatNoticeTable);
		db.execSQL(createRoomTable);
		db.execSQL(createWorldTable);
		// The seeded msg row stores msg_time as epoch milliseconds and msg_id as the text 120535
		// followed by a millisecond count; the two values come from separate Date objects, so they
		// can differ by a tick.
		db.execSQL(insertDefaultMsg);
		// The seeded session time uses the MM-dd HH:mm format rather than milliseconds, and its
		// content is the same welcome text as the message.
		db.execSQL(insertDefaultSession);
	}

	/**
	 * No migration is done; with the version fixed at 1 there is no higher version to upgrade to.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
