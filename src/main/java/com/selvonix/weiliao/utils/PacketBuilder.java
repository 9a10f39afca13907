/*
 * Turns each client request into a binary frame for the server: a 4-byte int command code, a
 * 4-byte int length, then the request's JSON text starting at offset 8. Each public builder fills
 * a model object, or an org.json JSONObject for the two uid-only requests, and serializes it with
 * fastjson before packing. Common inputs come from outside the arguments: the stored uid, nickname
 * and other profile values via SharedPrefs, and coordinates from
 * MainActivity.instance.lastLocation, with "0.0" used when no location is known. The class holds
 * no state of its own. Every builder catches all exceptions, so a failure yields null or whatever
 * buffer had been built by then, never a thrown error.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.AddGameOut;
import com.selvonix.weiliao.model.AgainGameOut;
import com.selvonix.weiliao.model.ChatFriendTextOut;
import com.selvonix.weiliao.model.ChatLiaoLiaoText;
import com.selvonix.weiliao.model.ChatShieldData;
import com.selvonix.weiliao.model.ChatTextOut;
import com.selvonix.weiliao.model.CreateRoomOut;
import com.selvonix.weiliao.model.DanMuTextOut;
import com.selvonix.weiliao.model.ExitGameOut;
import com.selvonix.weiliao.model.FriendPKTextOut;
import com.selvonix.weiliao.model.FriendTextout;
import com.selvonix.weiliao.model.GameBeginOut;
import com.selvonix.weiliao.model.GameFastOut;
import com.selvonix.weiliao.model.GameLoopTextOut;
import com.selvonix.weiliao.model.GameOverOut;
import com.selvonix.weiliao.model.InvitationGameOut;
import com.selvonix.weiliao.model.LoginOut;
import com.selvonix.weiliao.model.OnlinePlayOut;
import com.selvonix.weiliao.model.PKDataOut;
import com.selvonix.weiliao.model.ReadyGameOut;
import com.selvonix.weiliao.model.RefreshHallOut;
import com.selvonix.weiliao.model.RefreshRecodeOut;
import com.selvonix.weiliao.model.WorldTextOut;

import org.json.JSONObject;

/**
 * 数据包构建工具类，负责将各种业务请求对象序列化为二进制网络数据包。
 */
public class PacketBuilder {

	/**
	 * Left-pads s with '0' to a width of three for the version number in buildLoginPacket. Strings
	 * of three or more characters come back unchanged and are never cut down. For example, "5"
	 * gives "005", "12" gives "012", "" gives "000" and "1234" stays "1234". A null argument
	 * throws at s.length(), and buildLoginPacket's catch turns that into a null packet.
	 */
	private static String padLeadingZeros(String s) {
		StringBuilder sb = new StringBuilder();
		int len = s.length();
		if (len >= 3) {
			return s;
		} else {
			// The loop runs 3 - len times, so with len 1 it appends two zeros before s.
			for (int i = 0; i < 3 - len; i++) {
				sb.append("0");
			}
			sb.append(s);
			return sb.toString();
		}
	}
	
	/**
	 * 构建仅含 uid 的请求包（20009）。
	 * @param context 上下文。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildUidRequestPacket(Context context){
		// requestContent stays null until the buffer is allocated. If anything throws before that
		// point, the empty catch swallows the error and null is returned, so callers must cope
		// with a null packet. The same pattern holds for every builder below.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			// org.json drops a key whose value is put as null. A missing stored uid therefore
			// gives the body {}, which is 2 characters long and makes a 10-byte packet.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("uid", uid);
			String jsonStr = jsonObj.toString();
			// The length header is the character count of jsonStr, and the buffer is 8 header
			// bytes plus that count. For example, {"uid":"42"} has 12 characters, giving a 20-byte
			// array whose body starts at offset 8.
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			// The command code goes into bytes 0 to 3. writeInt's return value is reassigned to
			// requestContent, so the code keeps using whichever array it hands back.
			requestContent = StringCodec.writeInt(requestContent, offset, 20009);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			// offset is now 8, the fixed header size. Every builder in this class writes the body
			// at this offset.
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建刷新大厅请求包。
	 * @param context 上下文。
	 * @param game_id 游戏 ID。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildRefreshHallPacket(Context context, String game_id){
		// Sends game_id along with the stored uid and the current coordinates under command 20002.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			RefreshHallOut refreshHallOut = new RefreshHallOut();
			refreshHallOut.setUid(uid);
			refreshHallOut.setGame_id(game_id);
			// MainActivity.instance is read inside the try block, so a failure while reading it or
			// the location ends in a null packet. With no location fix, both coordinates are sent
			// as the string "0.0".
			if (MainActivity.instance.lastLocation != null) {
				// The setters take strings, so the coordinates are sent as decimal text such as
				// "31.23", not as JSON numbers.
				refreshHallOut.setLat(String.valueOf(MainActivity.instance.lastLocation.getLatitude()));
				refreshHallOut.setLng(String.valueOf(MainActivity.instance.lastLocation.getLongitude()));
			} else {
				refreshHallOut.setLat("0.0");
				refreshHallOut.setLng("0.0");
			}
			
			String jsonStr = JSON.toJSONString(refreshHallOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20002);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20002));
			// The logged string also decodes the eight header bytes as characters, ahead of the
			// JSON.
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}

	/**
	 * 构建在线玩家查询请求包。
	 * @param context 上下文。
	 * @param house_owner_uid 房主 uid。
	 * @param begin_pos 起始位置。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildOnlinePlayPacket(Context context, String house_owner_uid, String begin_pos){
		// Asks for online players in a room, identified by the owner's uid, starting at begin_pos.
		// Uses command 20015.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			OnlinePlayOut onlinePlayOut = new OnlinePlayOut();
			onlinePlayOut.setHouse_owner_uid(house_owner_uid);
			onlinePlayOut.setUid(uid);
			onlinePlayOut.setBegin_pos(begin_pos);
			// num is always "20" for this request. Only house_owner_uid and begin_pos change
			// between calls.
			onlinePlayOut.setNum("20");
			
			String jsonStr = JSON.toJSONString(onlinePlayOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20015);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20015));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建世界频道发言请求包。
	 * @param context 上下文。
	 * @param portrait 头像地址。
	 * @param msg_type 消息类型。
	 * @param msg 消息内容。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildWorldTextPacket(Context context, String portrait, String msg_type, String msg){
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			// The message is logged before escaping. A null msg logs as "msgnull" and then throws
			// at the replace below, so the method returns null.
			LogUtils.logInfo("msg" + msg);
			WorldTextOut worldTextOut =  new WorldTextOut();
			worldTextOut.setUid(uid);
			// The sender name is the stored nick_name, not an argument. It goes through
			// encodeUnicode just as the message does.
			worldTextOut.setUser_name(StringCodec.encodeUnicode(SharedPrefs.getString(context, "nick_name")));
			worldTextOut.setPortrait(portrait);
			worldTextOut.setMsg_type(msg_type);
			// A backslash is added before each double quote before encoding, so say "hi" becomes
			// say \"hi\". Only this builder does this; the other chat builders pass msg to
			// encodeUnicode as it is.
			msg = msg.replace("\"", "\\\"");
			worldTextOut.setMsg(StringCodec.encodeUnicode(msg));
			
			String jsonStr = JSON.toJSONString(worldTextOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			// World-channel messages use command 20016.
			requestContent = StringCodec.writeInt(requestContent, offset, 20016);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20016));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建准备游戏请求包。
	 * @param context 上下文。
	 * @param house_owner_uid 房主 uid。
	 * @param game_id 游戏 ID。
	 * @param room_name 房间名。
	 * @param type 准备类型标识。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildReadyGamePacket(Context context, String house_owner_uid, String game_id, String room_name, String type){
		// Of the caller's values, only room_name is encoded. house_owner_uid, game_id and type go
		// into the JSON as given, and the uid comes from SharedPrefs. Uses command 20004.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			ReadyGameOut readyGameOut = new ReadyGameOut();
			readyGameOut.setUid(uid);
			readyGameOut.setHouse_owner_uid(house_owner_uid);
			readyGameOut.setGame_id(game_id);
			readyGameOut.setRoom_name(StringCodec.encodeUnicode(room_name));
			readyGameOut.setType(type);
			
			String jsonStr = JSON.toJSONString(readyGameOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20004);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			// This builder logs the JSON text instead of the packed bytes.
			LogUtils.logInfo(jsonStr);
			LogUtils.logInfo(String.valueOf(20004));
			LogUtils.logInfo(String.valueOf(nByte));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建游戏内聊天消息包。
	 * @param context 上下文。
	 * @param game_id 游戏 ID。
	 * @param house_owner_uid 房主 uid。
	 * @param portrait 头像地址。
	 * @param msg_type 消息类型。
	 * @param msg 消息内容。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildChatTextPacket(Context context, String game_id, String house_owner_uid, String portrait, String msg_type, String msg){
		// Same shape as buildWorldTextPacket, plus game_id and house_owner_uid, and msg is encoded
		// without quote escaping. Uses command 20013.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			ChatTextOut chatTextOut = new ChatTextOut();
			chatTextOut.setGame_id(game_id);
			chatTextOut.setHouse_owner_uid(house_owner_uid);
			chatTextOut.setUid(uid);
			// The user name comes from the stored nick_name, not from an argument.
			chatTextOut.setUser_name(StringCodec.encodeUnicode(SharedPrefs.getString(context, "nick_name")));
			chatTextOut.setPortrait(portrait);
			chatTextOut.setMsg_type(msg_type);
			chatTextOut.setMsg(StringCodec.encodeUnicode(msg));
			
			
			String jsonStr = JSON.toJSONString(chatTextOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20013);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20013));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建再来一局请求包。
	 * @param context 上下文。
	 * @param game_id 游戏 ID。
	 * @param game_name 游戏名称。
	 * @param game_url 游戏地址。
	 * @param house_owner_uid 房主 uid。
	 * @param room_name 房间名。
	 * @param level 游戏等级。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildAgainGamePacket(Context context, String game_id, String game_name, String game_url,
			String house_owner_uid, String room_name, String level){
		// Builds the play-again request under command 20017. The user name is the stored nick_name
		// and the uid is the stored uid.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			AgainGameOut againGameOut = new AgainGameOut();
			againGameOut.setGame_id(game_id);
			// A null game_url or game_name is replaced with "" first, so game_name always reaches
			// encodeUnicode as a string. room_name and level get no such guard.
			if (null == game_url) {
				game_url = "";
			}
			if (null == game_name) {
				game_name = "";
			}
			againGameOut.setGame_name(StringCodec.encodeUnicode(game_name));
			againGameOut.setGame_url(game_url);
			againGameOut.setHouse_owner_uid(house_owner_uid);
			againGameOut.setRoom_name(StringCodec.encodeUnicode(room_name));
			againGameOut.setUid(uid);
			// Unlike buildAddGamePacket, the name here is read from SharedPrefs and is not passed
			// in by the caller.
			againGameOut.setUser_name(StringCodec.encodeUnicode(SharedPrefs.getString(context, "nick_name")));
			againGameOut.setLevel(level);
			
			String jsonStr = JSON.toJSONString(againGameOut);
			
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20017);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20017));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建加入游戏请求包。
	 * @param context 上下文。
	 * @param house_owner_uid 房主 uid。
	 * @param game_id 游戏 ID。
	 * @param room_name 房间名。
	 * @param game_name 游戏名称。
	 * @param user_name 用户昵称。
	 * @param level 游戏等级。
	 * @param type 类型标识。
	 * @param gameUrl 游戏地址。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildAddGamePacket(Context context, String house_owner_uid, String game_id, String room_name,
			String game_name, String user_name, String level, String type, String gameUrl){
		// Join-game request under command 20003. The user name is taken from the caller's
		// user_name argument, not from SharedPrefs.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			
			AddGameOut addGameOut = new AddGameOut();
			addGameOut.setUid(uid);
			addGameOut.setUser_name(StringCodec.encodeUnicode(user_name));
			addGameOut.setHouse_owner_uid(house_owner_uid);
			
			// A null gameUrl is sent as "". The same null-to-empty rule is applied to game_name
			// further down.
			if (null != gameUrl) {
				addGameOut.setGame_url(gameUrl);
			} else {
				addGameOut.setGame_url("");
			}
			
			addGameOut.setGame_id(game_id);
			// For example, a name that begins with "=u" is passed through untouched, a name such
			// as "Snake" goes through encodeUnicode, and null becomes "".
			if (null != game_name) {
				// 已编码的名称不再重复编码
				if (game_name.startsWith("=u")) {
					addGameOut.setGame_name(game_name);
				} else {
					addGameOut.setGame_name(StringCodec.encodeUnicode(game_name));
				}
			} else {
				addGameOut.setGame_name("");
			}
			
			addGameOut.setRoom_name(StringCodec.encodeUnicode(room_name));
			addGameOut.setLevel(level);
			
			addGameOut.setType(type);
			String jsonStr = JSON.toJSONString(addGameOut);
			// The JSON is logged here and again after packing, so each join request appears twice
			// in the log.
			LogUtils.logInfo(jsonStr);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20003);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(jsonStr);
			LogUtils.logInfo(String.valueOf(20003));
			LogUtils.logInfo(String.valueOf(nByte));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建好友消息包。
	 * @param context 上下文。
	 * @param from_uid 发送方 uid。
	 * @param from_user_name 发送方用户名。
	 * @param from_portrait 发送方头像。
	 * @param from_nick_name 发送方昵称。
	 * @param to_uid 接收方 uid。
	 * @param to_user_name 接收方用户名。
	 * @param to_portrait 接收方头像。
	 * @param to_nick_name 接收方昵称。
	 * @param type 消息类型。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildFriendTextPacket(Context context, String from_uid, String from_user_name, String from_portrait, 
			String from_nick_name, String to_uid, String to_user_name, String to_portrait, String to_nick_name, String type){
		// No stored values are read; both parties' uids, names and portraits come from the caller.
		// Only the two nick names are encoded, while user names, portraits and type are sent as
		// given. Uses command 20021.
		byte[] requestContent = null;
		try {
			FriendTextout friendTextout = new FriendTextout();
			friendTextout.setFrom_uid(from_uid);
			friendTextout.setFrom_user_name(from_user_name);
			friendTextout.setFrom_portrait(from_portrait);
			friendTextout.setFrom_nick_name(StringCodec.encodeUnicode(from_nick_name));
			friendTextout.setTo_uid(to_uid);
			friendTextout.setTo_user_name(to_user_name);
			friendTextout.setTo_portrait(to_portrait);
			friendTextout.setTo_nick_name(StringCodec.encodeUnicode(to_nick_name));
			friendTextout.setType(type);
			
			String jsonStr = JSON.toJSONString(friendTextout);
			
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20021);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo("=====1" + String.valueOf(nByte));
			LogUtils.logInfo("=====2" + String.valueOf(20021));
			LogUtils.logInfo("======3" + new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建创建房间请求包。
	 * @param context 上下文。
	 * @param user_name 用户名。
	 * @param room_name 房间名。
	 * @param game_name 游戏名称。
	 * @param url 游戏地址。
	 * @param game_id 游戏 ID。
	 * @param total_player_num 总玩家数。
	 * @param player_num 玩家数。
	 * @param level 游戏等级。
	 * @param second 时长。
	 * @param pwd 房间密码。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildCreateRoomPacket(Context context, String user_name, String room_name, 
			String game_name, String url, String game_id, String total_player_num, String player_num, 
			String level, String second, String pwd){
		// Create-room request under command 20001. It carries the stored uid, the caller's room
		// settings and the current coordinates.
		byte[] requestContent = null;
		try {
			LogUtils.logInfo("创建房间");
			String uid = SharedPrefs.getString(context, "uid");
			// The coordinates start as "0.0" and are overwritten only when MainActivity has a
			// location. The result matches the fallback in buildRefreshHallPacket.
			String lat = "0.0";
			String lng = "0.0";
			if (MainActivity.instance.lastLocation != null) {
				lat = String.valueOf(MainActivity.instance.lastLocation.getLatitude());
				lng = String.valueOf(MainActivity.instance.lastLocation.getLongitude());
			}
			CreateRoomOut createRoomOut = new CreateRoomOut();
			createRoomOut.setUid(uid);
			createRoomOut.setUser_name(StringCodec.encodeUnicode(user_name));
			createRoomOut.setRoom_name(StringCodec.encodeUnicode(room_name));
			createRoomOut.setGame_name(StringCodec.encodeUnicode(game_name));
			// A null url is sent as an empty game_url. The log line records which branch was
			// taken.
			if (null == url) {
				createRoomOut.setGame_url("");
				LogUtils.logInfo("链接为空");
			} else {
				createRoomOut.setGame_url(url);
				LogUtils.logInfo("链接不为空");
			}
			createRoomOut.setGame_id(game_id);
			createRoomOut.setTotal_player_num(total_player_num);
			createRoomOut.setPlayer_num(player_num);
			createRoomOut.setLevel(level);
			createRoomOut.setSecond(second);
			// The room password is sent as given. Unlike the login password, it is not hashed
			// here.
			createRoomOut.setPwd(pwd);
			createRoomOut.setLat(lat);
			createRoomOut.setLng(lng);
			
			String jsonStr = JSON.toJSONString(createRoomOut);
			// toString() on a String returns the same string, so nByte is still the JSON's
			// character count.
			int nByte = jsonStr.toString().length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20001);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(jsonStr.toString());
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20001));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建好友 PK 邀请文本包。
	 * @param context 上下文。
	 * @param from_uid 发送方 uid。
	 * @param from_user_name 发送方用户名。
	 * @param from_portrait 发送方头像。
	 * @param from_nick_name 发送方昵称。
	 * @param to_uid 接收方 uid。
	 * @param to_user_name 接收方用户名。
	 * @param to_portrait 接收方头像。
	 * @param to_nick_name 接收方昵称。
	 * @param type 消息类型。
	 * @param msg_id 消息 ID。
	 * @param game_id 游戏 ID。
	 * @param game_name 游戏名称。
	 * @param game_url 游戏地址。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildFriendPKTextPacket(Context context, String from_uid, String from_user_name, String from_portrait, 
			String from_nick_name, String to_uid, String to_user_name, String to_portrait, String to_nick_name, String type,
			String msg_id, String game_id, String game_name, String game_url){
		// Same party fields as buildFriendTextPacket, plus msg_id and the game fields, under
		// command 20027. game_name is encoded, while game_id and game_url are sent as given with
		// no null guard. Nothing is logged.
		byte[] requestContent = null;
		try {
			FriendPKTextOut friendPKTextOut = new FriendPKTextOut();
			friendPKTextOut.setFrom_uid(from_uid);
			friendPKTextOut.setFrom_user_name(from_user_name);
			friendPKTextOut.setFrom_portrait(from_portrait);
			friendPKTextOut.setFrom_nick_name(StringCodec.encodeUnicode(from_nick_name));
			friendPKTextOut.setTo_uid(to_uid);
			friendPKTextOut.setTo_user_name(to_user_name);
			friendPKTextOut.setTo_portrait(to_portrait);
			friendPKTextOut.setTo_nick_name(StringCodec.encodeUnicode(to_nick_name));
			friendPKTextOut.setType(type);
			friendPKTextOut.setMsg_id(msg_id);
			friendPKTextOut.setGame_name(StringCodec.encodeUnicode(game_name));
			friendPKTextOut.setGame_url(game_url);
			friendPKTextOut.setGame_id(game_id);
			
			String jsonStr = JSON.toJSONString(friendPKTextOut);
			
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20027);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建好友聊天文本包。
	 * @param msgType 聊天内容类型。
	 */
	public static byte[] buildChatFriendTextPacket(Context context, String from_uid, String from_user_name, String from_portrait, 
			String from_nick_name, String to_uid, String to_user_name, String to_portrait, String to_nick_name, String msgType,
			String msg_id, String msg, String gift_name, String gift_url, String gift_num, String game_id, String game_name, String game_url, String game_icon_url){
		// Friend chat message under command 20023. Besides the two nick names, gift_name, msg and
		// game_name go through encodeUnicode. msgType, msg_id, gift_url, gift_num, game_id,
		// game_url and game_icon_url are sent as given.
		byte[] requestContent = null;
		try {
			ChatFriendTextOut chatFriendTextOut =  new ChatFriendTextOut();
			chatFriendTextOut.setFrom_uid(from_uid);
			chatFriendTextOut.setFrom_user_name(from_user_name);
			chatFriendTextOut.setFrom_portrait(from_portrait);
			chatFriendTextOut.setFrom_nick_name(StringCodec.encodeUnicode(from_nick_name));
			chatFriendTextOut.setTo_uid(to_uid);
			chatFriendTextOut.setTo_user_name(to_user_name);
			chatFriendTextOut.setTo_portrait(to_portrait);
			chatFriendTextOut.setTo_nick_name(StringCodec.encodeUnicode(to_nick_name));
			chatFriendTextOut.setMsg_type(msgType);
			chatFriendTextOut.setGift_name(StringCodec.encodeUnicode(gift_name));
			chatFriendTextOut.setGift_url(gift_url);
			chatFriendTextOut.setMsg(StringCodec.encodeUnicode(msg));
			chatFriendTextOut.setGift_num(gift_num);
			chatFriendTextOut.setMsg_id(msg_id);
			chatFriendTextOut.setGame_id(game_id);
			chatFriendTextOut.setGame_name(StringCodec.encodeUnicode(game_name));
			chatFriendTextOut.setGame_url(game_url);
			chatFriendTextOut.setGame_icon_url(game_icon_url);
			
			String jsonStr = JSON.toJSONString(chatFriendTextOut);
			
			
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			// Command 20023 is also written by buildChatLiaoLiaoPacket, so the receiver sees both
			// kinds of message under one code.
			requestContent = StringCodec.writeInt(requestContent, offset, 20023);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20023));
			LogUtils.logInfo(new String(requestContent));
			// These lines log the same length, code and packet a second time, with marker
			// prefixes.
			LogUtils.logInfo("=====1" + String.valueOf(nByte));
			LogUtils.logInfo("=====2" + String.valueOf(20023));
			LogUtils.logInfo("======3" + new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建聊天消息包（ChatLiaoLiaoText 版本）。
	 */
	public static byte[] buildChatLiaoLiaoPacket(Context context, String from_uid, String from_user_name, String from_portrait, 
			String from_nick_name, String from_sex,String to_uid, String to_user_name, String to_portrait, String to_nick_name, String msgType,
			String msg_id, String msg, String gift_name, String gift_url, String gift_num, String game_id, String game_name, String game_url, String game_icon_url){
		// Mirrors buildChatFriendTextPacket field for field, but uses the ChatLiaoLiaoText model
		// and adds from_sex. The command code is again 20023.
		byte[] requestContent = null;
		try {
			ChatLiaoLiaoText chatFriendTextOut =  new ChatLiaoLiaoText();
			chatFriendTextOut.setFrom_uid(from_uid);
			chatFriendTextOut.setFrom_user_name(from_user_name);
			chatFriendTextOut.setFrom_portrait(from_portrait);
			chatFriendTextOut.setFrom_nick_name(StringCodec.encodeUnicode(from_nick_name));
			// from_sex is sent as given. buildInvitationPacket, by contrast, passes the stored sex
			// through encodeUnicode.
			chatFriendTextOut.setFrom_sex(from_sex);
			chatFriendTextOut.setTo_uid(to_uid);
			chatFriendTextOut.setTo_user_name(to_user_name);
			chatFriendTextOut.setTo_portrait(to_portrait);
			chatFriendTextOut.setTo_nick_name(StringCodec.encodeUnicode(to_nick_name));
			chatFriendTextOut.setMsg_type(msgType);
			chatFriendTextOut.setGift_name(StringCodec.encodeUnicode(gift_name));
			chatFriendTextOut.setGift_url(gift_url);
			chatFriendTextOut.setMsg(StringCodec.encodeUnicode(msg));
			chatFriendTextOut.setGift_num(gift_num);
			chatFriendTextOut.setMsg_id(msg_id);
			chatFriendTextOut.setGame_id(game_id);
			chatFriendTextOut.setGame_name(StringCodec.encodeUnicode(game_name));
			chatFriendTextOut.setGame_url(game_url);
			chatFriendTextOut.setGame_icon_url(game_icon_url);
			
			String jsonStr = JSON.toJSONString(chatFriendTextOut);
			
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20023);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20023));
			LogUtils.logInfo(new String(requestContent));
			LogUtils.logInfo("=====1" + String.valueOf(nByte));
			LogUtils.logInfo("=====2" + String.valueOf(20023));
			LogUtils.logInfo("======3" + new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建游戏圈回复消息包。
	 * @param topic_uid 话题发布者 uid。
	 * @param comment_uid 评论者 uid。
	 * @param commented_uid 被评论者 uid。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildGameLoopTextPacket(String topic_uid, String comment_uid, String commented_uid){
		// Takes no Context and reads nothing from SharedPrefs, so all three uids must be supplied
		// by the caller. No value is encoded. Uses command 20019.
		byte[] requestContent = null;
		try {
			GameLoopTextOut gameLoopTextOut =  new GameLoopTextOut();
			gameLoopTextOut.setTopic_uid(topic_uid);
			gameLoopTextOut.setCommented_uid(commented_uid);
			gameLoopTextOut.setComment_uid(comment_uid);
			
			String jsonStr = JSON.toJSONString(gameLoopTextOut);
			
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20019);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20019));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建弹幕消息包。
	 * @param uid 用户 uid。
	 * @param user_name 用户名。
	 * @param portrait 头像地址。
	 * @param nick_name 昵称。
	 * @param type 类型。
	 * @param game_id 游戏 ID。
	 * @param game_name 游戏名称。
	 * @param game_url 游戏地址。
	 * @param comment 评论内容。
	 * @param top_content 上层显示内容。
	 * @param mid_content 中层显示内容。
	 * @param bottom_content 底层显示内容。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildDanMuPacket(String uid, String user_name, String portrait, 
			String nick_name, String type, String game_id, String game_name, String game_url,
			String comment, String top_content, String mid_content, String bottom_content){
		// Every field is copied as given. Nothing here goes through encodeUnicode, not even
		// user_name, nick_name, game_name or the comment text. Like buildGameLoopTextPacket, it
		// takes no Context. Uses command 20020.
		byte[] requestContent = null;
		try {
			DanMuTextOut danMuTextOut =  new DanMuTextOut();
			danMuTextOut.setUid(uid);
			danMuTextOut.setUser_name(user_name);
			danMuTextOut.setPortrait(portrait);
			danMuTextOut.setNick_name(nick_name);
			danMuTextOut.setType(type);
			danMuTextOut.setGame_id(game_id);
			danMuTextOut.setGame_name(game_name);
			danMuTextOut.setGame_url(game_url);
			danMuTextOut.setComment(comment);
			danMuTextOut.setTop_content(top_content);
			danMuTextOut.setMid_content(mid_content);
			danMuTextOut.setBottom_content(bottom_content);
			
			String jsonStr = JSON.toJSONString(danMuTextOut);
			
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20020);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20020));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建仅含 uid 的请求包（20008）。
	 * @param context 上下文。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildUidQueryPacket(Context context){
		// The body is built exactly as in buildUidRequestPacket. Only the command code, 20008
		// instead of 20009, and the logging differ.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("uid", uid);
			String jsonStr = jsonObj.toString();
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20008);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20008));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建退出游戏请求包。
	 * @param context 上下文。
	 * @param house_owner_uid 房主 uid。
	 * @param game_id 游戏 ID。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildExitGamePacket(Context context,String house_owner_uid, String game_id){
		// This log call is outside the try block, so it runs even when packing later fails.
		LogUtils.logInfo("退出游戏");
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			// Carries the room owner's uid, game_id and the stored uid under command 20007.
			ExitGameOut exitGameOut =  new ExitGameOut();
			exitGameOut.setHouse_owner_uid(house_owner_uid);
			exitGameOut.setGame_id(game_id);
			exitGameOut.setUid(uid);
			String jsonStr = JSON.toJSONString(exitGameOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20007);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20007));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建刷新记录请求包。
	 * @param context 上下文。
	 * @param gameId 游戏 ID。
	 * @param houseOwnerUid 房主 uid。
	 * @param favList 记录内容。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildRefreshRecordPacket(Context context, String gameId, String houseOwnerUid, String favList){
		// The uid is read from SharedPrefs inline. favList is passed to setRecord unchanged, with
		// no encoding. Uses command 20006.
		byte[] requestContent = null;
		try {
			RefreshRecodeOut refreshRecodeOut = new RefreshRecodeOut();
			LogUtils.logInfo("house_owner_uid:" + houseOwnerUid);
			refreshRecodeOut.setHouse_owner_uid(houseOwnerUid);
			LogUtils.logInfo("game_id:" + gameId);
			refreshRecodeOut.setGame_id(gameId);
			refreshRecodeOut.setUid(SharedPrefs.getString(context, "uid"));
			LogUtils.logInfo("record:" + favList);
			refreshRecodeOut.setRecord(favList);
			String jsonStr = JSON.toJSONString(refreshRecodeOut);
			// Each input and the final JSON are logged one by one before packing.
			LogUtils.logInfo("data:" + jsonStr);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20006);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20006));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建聊天屏蔽请求包。
	 * @param context 上下文。
	 * @param from_uid 发送方 uid。
	 * @param from_user_name 发送方用户名。
	 * @param from_portrait 发送方头像。
	 * @param from_nick_name 发送方昵称。
	 * @param to_uid 接收方 uid。
	 * @param to_user_name 接收方用户名。
	 * @param to_portrait 接收方头像。
	 * @param to_nick_name 接收方昵称。
	 * @param type 类型。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildChatShieldPacket(Context context, String from_uid, String from_user_name, String from_portrait, 
			String from_nick_name, String to_uid, String to_user_name, String to_portrait, String to_nick_name, String type){
		// Same fields and encoding as buildFriendTextPacket: only the two nick names are encoded.
		// It differs in using the ChatShieldData model and command 20028.
		byte[] requestContent = null;
		try {
			ChatShieldData data =  new ChatShieldData();
			data.setFrom_uid(from_uid);
			data.setFrom_user_name(from_user_name);
			data.setFrom_portrait(from_portrait);
			data.setFrom_nick_name(StringCodec.encodeUnicode(from_nick_name));
			data.setTo_uid(to_uid);
			data.setTo_user_name(to_user_name);
			data.setTo_portrait(to_portrait);
			data.setTo_nick_name(StringCodec.encodeUnicode(to_nick_name));
			data.setType(type);
			String jsonStr = JSON.toJSONString(data);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20028);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo("=====1" + String.valueOf(nByte));
			LogUtils.logInfo("=====2" + String.valueOf(20028));
			LogUtils.logInfo("======3" + new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建拉取 PK 数据请求包。
	 * @param uid 用户 uid。
	 * @param begin_pos 起始位置。
	 * @param num 数量。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildPKDataPacket(String uid, String begin_pos, String num){
		// The uid comes from the caller, not SharedPrefs. The coordinates follow the same "0.0"
		// fallback as buildRefreshHallPacket. begin_pos and num are the caller's. Uses command
		// 20014.
		byte[] requestContent = null;
		try {
			PKDataOut pkDataOut =  new PKDataOut();
			pkDataOut.setUid(uid);
			if (MainActivity.instance.lastLocation != null) {
				pkDataOut.setLat(String.valueOf(MainActivity.instance.lastLocation.getLatitude()));
				pkDataOut.setLng(String.valueOf(MainActivity.instance.lastLocation.getLongitude()));
			} else {
				pkDataOut.setLat("0.0");
				pkDataOut.setLng("0.0");
			}
			
			pkDataOut.setBegin_pos(begin_pos);
			pkDataOut.setNum(num);
			
			String jsonStr = JSON.toJSONString(pkDataOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20014);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20014));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建登录请求包。
	 * @param context 上下文。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildLoginPacket(Context context){
		byte[] requestContent = null;
		try {
			
			// The stored pwd is encrypted. It is decrypted and then MD5-hashed, so the packet
			// carries the hash of the plain password and not the stored ciphertext.
			String pwd = SharedPrefs.getString(context, "pwd");
			String userName = SharedPrefs.getString(context, "username");
			AesCipher aesCipher = new AesCipher();
			// Any exception from decryption or hashing ends in the empty catch, and the login
			// packet is null.
			pwd = aesCipher.decrypt(pwd);
			pwd = Md5Util.md5(pwd);
			
			LoginOut loginOut =  new LoginOut();
			loginOut.setAccount(userName);
			loginOut.setPwd(pwd);
			// Login sends empty strings for lat and lng, unlike the "0.0" fallback used elsewhere.
			// system and app_id are fixed literals.
			loginOut.setLat("");
			loginOut.setLng("");
			loginOut.setSystem("1");
			loginOut.setApp_id("2");
			
			
			// 版本号 x.y.z 转为 x + 三位 y + 三位 z
			String ver = getVersionName(context);
			// The split is on a literal dot. For example, "1.2.3" becomes "1" + "002" + "003" =
			// "1002003", and "2.10.0" becomes "2010000". A name with fewer than three parts throws
			// an index error, which makes the packet null. Any parts after the third are ignored.
			String[] vers = ver.split("\\.");
			ver = vers[0] + padLeadingZeros(vers[1]) + padLeadingZeros(vers[2]);
			loginOut.setVersion(ver);
			
			String jsonStr = JSON.toJSONString(loginOut);
			
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			// Login uses command 20000. Only the length and the code are logged, never the packet
			// holding the password hash.
			requestContent = StringCodec.writeInt(requestContent, offset, 20000);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20000));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建游戏结束请求包。
	 * @param context 上下文。
	 * @param house_owner_uid 房主 uid。
	 * @param game_id 游戏 ID。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildGameOverPacket(Context context,String house_owner_uid, String game_id){
		// Carries the stored uid with house_owner_uid and game_id under command 20010.
		// buildGameOverBroadcastPacket sends the same model without a uid under 20011.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			GameOverOut gameOverOut =  new GameOverOut();
			gameOverOut.setHouse_owner_uid(house_owner_uid);
			gameOverOut.setGame_id(game_id);
			gameOverOut.setUid(uid);
			String jsonStr = JSON.toJSONString(gameOverOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20010);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20010));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}

	/**
	 * 构建游戏开始请求包。
	 * @param context 上下文。
	 * @param game_id 游戏 ID。
	 * @param room_name 房间名。
	 * @param type 类型。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildGameBeginPacket(Context context, String game_id, 
			String room_name, String type){
		// The stored uid is sent as house_owner_uid, so this request always names the local user
		// as the room owner. No separate uid is set. Uses command 20005.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			GameBeginOut gameBeginOut = new GameBeginOut();
			gameBeginOut.setHouse_owner_uid(uid);
			gameBeginOut.setGame_id(game_id);
			// Only room_name is encoded; game_id and type are sent as given.
			gameBeginOut.setRoom_name(StringCodec.encodeUnicode(room_name));
			gameBeginOut.setType(type);
			
			String jsonStr = JSON.toJSONString(gameBeginOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20005);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20005));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建游戏邀请请求包。昵称、等级等取自本地存储，user_name、level、type 参数未使用。
	 * @param context 上下文。
	 * @param game_id 游戏 ID。
	 * @param house_owner_uid 房主 uid。
	 * @param room_name 房间名。
	 * @param game_name 游戏名称。
	 * @param invited_uid 被邀请者 uid。
	 * @param gameUrl 游戏地址。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildInvitationPacket(Context context, String game_id, String house_owner_uid, String room_name,
			String game_name, String invited_uid, String user_name, String gameUrl, String level, String type){
		// Apart from the game, room and invited_uid arguments, all profile data is read from
		// SharedPrefs: uid, portrait, nick_name, level, age and sex. Uses command 20018.
		byte[] requestContent = null;
		try {
			String uid = SharedPrefs.getString(context, "uid");
			InvitationGameOut invitationGameOut = new InvitationGameOut();
			invitationGameOut.setGame_id(game_id);
			invitationGameOut.setGame_name(StringCodec.encodeUnicode(game_name));
			// A null gameUrl is sent as "", the same rule as in the other game builders.
			if (null == gameUrl) {
				invitationGameOut.setGame_url("");
			} else {
				invitationGameOut.setGame_url(gameUrl);
			}
			invitationGameOut.setHouse_owner_uid(house_owner_uid);
			invitationGameOut.setRoom_name(StringCodec.encodeUnicode(room_name));
			invitationGameOut.setUid(uid);
			invitationGameOut.setPortrait(SharedPrefs.getString(context, "portrait"));
			invitationGameOut.setUser_name(StringCodec.encodeUnicode(SharedPrefs.getString(context, "nick_name")));
			invitationGameOut.setInvited_uid(invited_uid);
			invitationGameOut.setLevel(SharedPrefs.getString(context, "level"));
			invitationGameOut.setAge(SharedPrefs.getString(context, "age"));
			// Of the stored profile values, only nick_name and sex go through encodeUnicode.
			// portrait, level and age are sent as stored.
			invitationGameOut.setSex(StringCodec.encodeUnicode(SharedPrefs.getString(context, "sex")));
			String jsonStr = JSON.toJSONString(invitationGameOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20018);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20018));
			LogUtils.logInfo("invitation==" + new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 获取客户端版本号。
	 * @param context 上下文。
	 * @return 版本号字符串。
	 */
	private static String getVersionName(Context context)
    {
		// Looks up this app's own package with flags 0 and returns its versionName. Any exception,
		// such as the package not being found, falls back to the R.string.version_name resource.
		// buildLoginPacket splits the result on dots and needs at least three parts.
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			return context.getString(R.string.version_name);
		}
        
    }
	
	/**
	 * 构建不含 uid 的游戏结束请求包。
	 * @param context 上下文。
	 * @param house_owner_uid 房主 uid。
	 * @param game_id 游戏 ID。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildGameOverBroadcastPacket(Context context, String house_owner_uid, String game_id){
		// Fills only house_owner_uid and game_id. uid is never set, and fastjson leaves null
		// properties out by default, so the JSON has no uid key. Uses command 20011.
		byte[] requestContent = null;
		try {
			GameOverOut gameOverOut =  new GameOverOut();
			gameOverOut.setHouse_owner_uid(house_owner_uid);
			gameOverOut.setGame_id(game_id);
			String jsonStr = JSON.toJSONString(gameOverOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20011);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20011));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
	
	/**
	 * 构建快速开始请求包。
	 * @param context 上下文。
	 * @param game_id 游戏 ID。
	 * @param game_name 游戏名称。
	 * @param game_url 游戏地址。
	 * @return 序列化后的二进制数据包。
	 */
	public static byte[] buildGameFastPacket(Context context, String game_id, 
			String game_name, String game_url){
		// Quick-start request under command 20012. uid, nick_name and level are read from
		// SharedPrefs, game_name is encoded and game_id is sent as given.
		byte[] requestContent = null;
		try {
			GameFastOut gameFastOut = new GameFastOut();
			gameFastOut.setUid(SharedPrefs.getString(context, "uid"));
			gameFastOut.setUser_name(StringCodec.encodeUnicode(SharedPrefs.getString(context, "nick_name")));
			gameFastOut.setGame_name(StringCodec.encodeUnicode(game_name));
			gameFastOut.setGame_id(game_id);
			// A null game_url is sent as "".
			if (null == game_url) {
				gameFastOut.setGame_url("");
			} else {
				gameFastOut.setGame_url(game_url);
			}
			gameFastOut.setLevel(SharedPrefs.getString(context, "level"));
			
			// Coordinates follow the same "0.0" fallback as buildRefreshHallPacket and
			// buildPKDataPacket.
			if (MainActivity.instance.lastLocation != null) {
				gameFastOut.setLat(String.valueOf(MainActivity.instance.lastLocation.getLatitude()));
				gameFastOut.setLng(String.valueOf(MainActivity.instance.lastLocation.getLongitude()));
			} else {
				gameFastOut.setLat("0.0");
				gameFastOut.setLng("0.0");
			}
			
			String jsonStr = JSON.toJSONString(gameFastOut);
			int nByte = jsonStr.length();
			requestContent = new byte[nByte + 8];
			int offset = 0;
			requestContent = StringCodec.writeInt(requestContent, offset, 20012);
			offset += 4;
			requestContent = StringCodec.writeInt(requestContent, offset, nByte);
			offset += 4;
			requestContent = StringCodec.writeString(requestContent, offset, jsonStr);
			LogUtils.logInfo(String.valueOf(nByte));
			LogUtils.logInfo(String.valueOf(20012));
			LogUtils.logInfo(new String(requestContent));
		} catch (Exception e) {
		}
		return requestContent;
	}
}
