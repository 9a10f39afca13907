/*
 * Models a room list response: a status code, an info string and a list of rooms. Each room is a
 * nested RoomsEntity with game, host, player count and profile details. The outer object only
 * holds the list reference it was given and neither copies nor filters rooms. The nested class is
 * static, so RoomsEntity objects can be created without an outer PkRoomEntry instance.
 */
package com.selvonix.weiliao.model;

import java.util.List;

public class PkRoomEntry {

    private String info;
    /**
     * status is a primitive int, so it reads 0 until set and cannot express a missing value.
     */
    private int status;
    /**
     * rooms stays null until set, so callers iterating it need to handle null as well as an empty
     * list.
     */
    private List<RoomsEntity> rooms;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public List<RoomsEntity> getRooms() {
        return rooms;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRooms(List<RoomsEntity> rooms) {
        this.rooms = rooms;
    }

    public static class RoomsEntity {

        private String age;
        /**
         * distance, age and level are text, so sorting rooms by distance compares strings unless
         * the caller parses them; as text, "10" sorts before "9".
         */
        private String distance;
        private String game_id;
        private String game_status;
        private String password;
        /**
         * player_num is a String while tatol_player_num is an int. Comparing current players
         * against the total needs player_num parsed first, and a non-numeric value makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String player_num;
        private String sex;
        private String game_name;
        private String room_name;
        private String game_url;
        private String house_owner_name;
        /**
         * Like status, tatol_player_num reads 0 until set.
         */
        private int tatol_player_num;
        private String house_owner_uid;
        private String level;
        private String portrait;

        public String getAge() {
            return age;
        }

        public String getDistance() {
            return distance;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_status() {
            return game_status;
        }

        public String getPassword() {
            return password;
        }

        public String getPlayer_num() {
            return player_num;
        }

        public String getSex() {
            return sex;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getGame_url() {
            return game_url;
        }

        public String getHouse_owner_name() {
            return house_owner_name;
        }

        public int getTatol_player_num() {
            return tatol_player_num;
        }

        public String getHouse_owner_uid() {
            return house_owner_uid;
        }

        public String getLevel() {
            return level;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setGame_status(String game_status) {
            this.game_status = game_status;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPlayer_num(String player_num) {
            this.player_num = player_num;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setGame_url(String game_url) {
            this.game_url = game_url;
        }

        public void setHouse_owner_name(String house_owner_name) {
            this.house_owner_name = house_owner_name;
        }

        public void setTatol_player_num(int tatol_player_num) {
            this.tatol_player_num = tatol_player_num;
        }

        public void setHouse_owner_uid(String house_owner_uid) {
            this.house_owner_uid = house_owner_uid;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
