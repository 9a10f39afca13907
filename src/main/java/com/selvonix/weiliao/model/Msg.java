/*
 * Represents one chat message as a flat set of strings: type, status, content, time, tip and id,
 * sender and receiver identity, plus gift and game details. Each getter and setter reads or writes
 * one field, so no value is derived from another and any of them may stay null. The class
 * implements Serializable, and since every field is a String, standard Java object serialization
 * can write an instance whole.
 */
package com.selvonix.weiliao.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Changing the fields
 * or methods then makes previously serialized messages fail to read with InvalidClassException.
 */
public class Msg implements Serializable{

    /**
     * Field names carry an s prefix, so the accessors come out as getsMsgType and setsMsgType.
     * Tools that map by bean property use the name after get or set, for example sMsgType.
     */
    private String sMsgType;
    private String sMsgStatus;
    private String sMsgContent;
    /**
     * sMsgTime is text, so ordering messages by it depends on the format the caller stores.
     */
    private String sMsgTime;
    private String sMsgTip;
    private String sMsgMsgID;
    private String sFromUid;
    /**
     * sIsReaded and sMsgIsClick are strings rather than booleans, so their meaning rests on the
     * text values the caller stores.
     */
    private String sIsReaded;
    private String sMsgIsClick;
    private String sFromNickName;
    private String sFromUserName;
    private String sFromPortrait;
    private String sToUid;
    private String sToNickName;
    private String sToUserName;
    private String sToPortrait;
    /**
     * The gift fields and the game fields are independent groups. Nothing here clears one group
     * when the other is set, or checks either against sMsgType.
     */
    private String sGiftUrl;
    private String sGiftName;
    private String sGiftNum;
    private String sGameUrl;
    private String sGameId;
    private String sGameName;
    private String sGameIconUrl;

    public String getsFromNickName() {
        return sFromNickName;
    }

    public String getsFromPortrait() {
        return sFromPortrait;
    }

    public String getsFromUid() {
        return sFromUid;
    }

    public String getsFromUserName() {
        return sFromUserName;
    }

    public String getsGameIconUrl() {
        return sGameIconUrl;
    }

    public String getsGameId() {
        return sGameId;
    }

    public String getsGameName() {
        return sGameName;
    }

    public String getsGameUrl() {
        return sGameUrl;
    }

    public String getsGiftName() {
        return sGiftName;
    }

    public String getsGiftNum() {
        return sGiftNum;
    }

    public String getsGiftUrl() {
        return sGiftUrl;
    }

    public String getsIsReaded() {
        return sIsReaded;
    }

    public String getsMsgContent() {
        return sMsgContent;
    }

    public String getsMsgIsClick() {
        return sMsgIsClick;
    }

    public String getsMsgMsgID() {
        return sMsgMsgID;
    }

    public String getsMsgStatus() {
        return sMsgStatus;
    }

    public String getsMsgTime() {
        return sMsgTime;
    }

    public String getsMsgTip() {
        return sMsgTip;
    }

    public String getsMsgType() {
        return sMsgType;
    }

    public String getsToNickName() {
        return sToNickName;
    }

    public String getsToPortrait() {
        return sToPortrait;
    }

    public String getsToUid() {
        return sToUid;
    }

    public String getsToUserName() {
        return sToUserName;
    }

    public void setsFromNickName(String sFromNickName) {
        this.sFromNickName = sFromNickName;
    }

    public void setsFromPortrait(String sFromPortrait) {
        this.sFromPortrait = sFromPortrait;
    }

    public void setsFromUid(String sFromUid) {
        this.sFromUid = sFromUid;
    }

    public void setsFromUserName(String sFromUserName) {
        this.sFromUserName = sFromUserName;
    }

    public void setsGameIconUrl(String sGameIconUrl) {
        this.sGameIconUrl = sGameIconUrl;
    }

    public void setsGameId(String sGameId) {
        this.sGameId = sGameId;
    }

    public void setsGameName(String sGameName) {
        this.sGameName = sGameName;
    }

    public void setsGameUrl(String sGameUrl) {
        this.sGameUrl = sGameUrl;
    }

    public void setsGiftName(String sGiftName) {
        this.sGiftName = sGiftName;
    }

    public void setsGiftNum(String sGiftNum) {
        this.sGiftNum = sGiftNum;
    }

    public void setsGiftUrl(String sGiftUrl) {
        this.sGiftUrl = sGiftUrl;
    }

    public void setsIsReaded(String sIsReaded) {
        this.sIsReaded = sIsReaded;
    }

    public void setsMsgContent(String sMsgContent) {
        this.sMsgContent = sMsgContent;
    }

    public void setsMsgIsClick(String sMsgIsClick) {
        this.sMsgIsClick = sMsgIsClick;
    }

    public void setsMsgMsgID(String sMsgMsgID) {
        this.sMsgMsgID = sMsgMsgID;
    }

    public void setsMsgStatus(String sMsgStatus) {
        this.sMsgStatus = sMsgStatus;
    }

    public void setsMsgTime(String sMsgTime) {
        this.sMsgTime = sMsgTime;
    }

    public void setsMsgTip(String sMsgTip) {
        this.sMsgTip = sMsgTip;
    }

    public void setsMsgType(String sMsgType) {
        this.sMsgType = sMsgType;
    }

    public void setsToNickName(String sToNickName) {
        this.sToNickName = sToNickName;
    }

    public void setsToPortrait(String sToPortrait) {
        this.sToPortrait = sToPortrait;
    }

    public void setsToUid(String sToUid) {
        this.sToUid = sToUid;
    }

    public void setsToUserName(String sToUserName) {
        this.sToUserName = sToUserName;
    }
}
