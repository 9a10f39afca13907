/*
 * Holds one chat message in a room: its owner, numeric id, text, time, type, direction, sender,
 * room names and ids, read flag and icon, each with a plain getter and setter. Only the message id
 * is an int; every other field is a string. Flags such as incoming and read are therefore kept as
 * text whose values callers must agree on.
 */
package com.selvonix.weiliao.model;

/**
 * 房间聊天信息.
 */
public class RoomMsg {


  private String room_owner_id;//房间归属的用户id
  /**
   * As an int, this reads 0 rather than null until set, so an unset id cannot be told apart from a
   * real id of 0.
   */
  private int room_id;//房间信息id
  private String room_msg;//房间信息内容
  private String room_msg_time;//发送信息时间
  private String room_msg_type;//发送信息的类型
  /**
   * This flag is text, not a boolean; which value marks the other side as sender is decided
   * outside this class.
   */
  private String room_iscoming;//是否是对方发送
  private String room_sender_user_name;//发送方 username
  private String room_sender_uid;//发送方 id
  /**
   * room and room_user_name are both described as the room name, but they are separate fields, and
   * setting one never updates the other.
   */
  private String room;//房间名
  private String room_uid;//房间id
  private String room_user_name;//房间名
  /**
   * The read state is a string like the incoming flag, so it is not limited to two values here.
   */
  private String room_isreaded;//是否已读
  private String room_icon;

  public String getRoom() {
    return room;
  }

  public String getRoom_icon() {
    return room_icon;
  }

  public int getRoom_id() {
    return room_id;
  }

  public String getRoom_iscoming() {
    return room_iscoming;
  }

  public String getRoom_isreaded() {
    return room_isreaded;
  }

  public String getRoom_msg() {
    return room_msg;
  }

  public String getRoom_msg_time() {
    return room_msg_time;
  }

  public String getRoom_msg_type() {
    return room_msg_type;
  }

  public String getRoom_owner_id() {
    return room_owner_id;
  }

  public String getRoom_sender_uid() {
    return room_sender_uid;
  }

  public String getRoom_sender_user_name() {
    return room_sender_user_name;
  }

  public String getRoom_uid() {
    return room_uid;
  }

  public String getRoom_user_name() {
    return room_user_name;
  }

  public void setRoom(String room) {
    this.room = room;
  }

  public void setRoom_icon(String room_icon) {
    this.room_icon = room_icon;
  }

  public void setRoom_id(int room_id) {
    this.room_id = room_id;
  }

  public void setRoom_iscoming(String room_iscoming) {
    this.room_iscoming = room_iscoming;
  }

  public void setRoom_isreaded(String room_isreaded) {
    this.room_isreaded = room_isreaded;
  }

  public void setRoom_msg(String room_msg) {
    this.room_msg = room_msg;
  }

  public void setRoom_msg_time(String room_msg_time) {
    this.room_msg_time = room_msg_time;
  }

  public void setRoom_msg_type(String room_msg_type) {
    this.room_msg_type = room_msg_type;
  }

  public void setRoom_owner_id(String room_owner_id) {
    this.room_owner_id = room_owner_id;
  }

  public void setRoom_sender_uid(String room_sender_uid) {
    this.room_sender_uid = room_sender_uid;
  }

  public void setRoom_sender_user_name(String room_sender_user_name) {
    this.room_sender_user_name = room_sender_user_name;
  }

  public void setRoom_uid(String room_uid) {
    this.room_uid = room_uid;
  }

  public void setRoom_user_name(String room_user_name) {
    this.room_user_name = room_user_name;
  }
}
