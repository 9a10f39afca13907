/*
 * Describes one room's state: game link, name, status, distance, player counts, countdown,
 * password, game and owner. Every value is held as a string with plain accessors and no checks.
 * Because even the counts and the countdown are text, any comparison or arithmetic needs a parse
 * by the caller.
 */
package com.selvonix.weiliao.model;

public class RefreshRoom {
    private String game_url;
    private String room_name;
    private String game_status;
    /**
     * Distance is text with no unit fixed here, so callers must know the unit the source used
     * before comparing two rooms.
     */
    private String distance;
    /**
     * Total and current player counts are separate strings. For example, total "6" and current "4"
     * leave two seats, but only after both are parsed as numbers.
     */
    private String total_player_num;
    private String second;	//开始游戏的倒数时间
    private String player_num;
    /**
     * The password is stored as given, with no hashing or masking in this class, and getPassword
     * returns it unchanged.
     */
    private String password;
    private String game_id;
    private String game_name;
    private String home_owner_name;
    private String home_owner_uid;

    public String getDistance() {
        return distance;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_status() {
        return game_status;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getHome_owner_name() {
        return home_owner_name;
    }

    public String getHome_owner_uid() {
        return home_owner_uid;
    }

    public String getPassword() {
        return password;
    }

    public String getPlayer_num() {
        return player_num;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getSecond() {
        return second;
    }

    public String getTotal_player_num() {
        return total_player_num;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public void setHome_owner_name(String home_owner_name) {
        this.home_owner_name = home_owner_name;
    }

    public void setHome_owner_uid(String home_owner_uid) {
        this.home_owner_uid = home_owner_uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlayer_num(String player_num) {
        this.player_num = player_num;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setTotal_player_num(String total_player_num) {
        this.total_player_num = total_player_num;
    }
}
