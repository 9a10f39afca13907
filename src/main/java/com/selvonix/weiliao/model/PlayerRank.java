/*
 * Holds one leaderboard row: user id and name, portrait, total experience, level, rank number and
 * game id, plus a separate playerName and an int playerRank. Every accessor maps to one field.
 * Nothing keeps playerRank in step with rank_number, or playerName with user_name.
 */
package com.selvonix.weiliao.model;

public class PlayerRank{
    private String playerName;
    private String user_id;
    private String user_name;
    private String portrait;
    private String total_experience;
    private String user_level;
    private String rank_number;
    /**
     * playerRank is a primitive int and reads 0 until set, while rank_number is text that stays
     * null until set.
     */
    private int playerRank;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    /**
     * Declared after its accessors, which Java allows; it behaves like the other fields.
     */
    private String game_id;

    public int getPlayerRank() {
        return playerRank;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTotal_experience() {
        return total_experience;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getRank_number() {
        return rank_number;
    }

    public void setPlayerRank(int playerRank) {
        this.playerRank = playerRank;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTotal_experience(String total_experience) {
        this.total_experience = total_experience;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setRank_number(String rank_number) {
        this.rank_number = rank_number;
    }
}
