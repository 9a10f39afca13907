/*
 * Holds one conversation entry: the latest content and time, plus the other party's uid, portrait,
 * name and nickname, the message type and the chat column. It implements Serializable, and since
 * every field is a string, default Java serialization covers all of them.
 */
package com.selvonix.weiliao.model;

import java.io.Serializable;

public class Session implements Serializable{
    //需要的字段：内容，时间， 当前会话所属用户（对方）id、用户名、头像
    private String sContent;//会话内容
    private String sTime;//会话时间
    /**
     * This is the other party's uid, as the note above says, not the current user's.
     */
    private String sChatUserUid;//用户id
    private String sChatUserPortrait;//用户头像
    /**
     * Holds either a user name or a group name, so callers cannot tell which from this field
     * alone.
     */
    private String sChatUserName;//用户名或 群组 名
    private String sChatUserNickName;//昵称
    /**
     * The message type is text with no fixed set of values in this class.
     */
    private String sMsgType;
    private String sMsgColumn;//当前聊天专栏

    public String getsChatUserName() {
        return sChatUserName;
    }

    public String getsChatUserNickName() {
        return sChatUserNickName;
    }

    public String getsChatUserPortrait() {
        return sChatUserPortrait;
    }

    public String getsChatUserUid() {
        return sChatUserUid;
    }

    public String getsContent() {
        return sContent;
    }

    public String getsMsgColumn() {
        return sMsgColumn;
    }

    public String getsMsgType() {
        return sMsgType;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsChatUserName(String sChatUserName) {
        this.sChatUserName = sChatUserName;
    }

    public void setsChatUserNickName(String sChatUserNickName) {
        this.sChatUserNickName = sChatUserNickName;
    }

    public void setsChatUserPortrait(String sChatUserPortrait) {
        this.sChatUserPortrait = sChatUserPortrait;
    }

    public void setsChatUserUid(String sChatUserUid) {
        this.sChatUserUid = sChatUserUid;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public void setsMsgColumn(String sMsgColumn) {
        this.sMsgColumn = sMsgColumn;
    }

    public void setsMsgType(String sMsgType) {
        this.sMsgType = sMsgType;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }
}
