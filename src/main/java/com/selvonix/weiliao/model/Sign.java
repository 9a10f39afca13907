/*
 * Records one sign-in result as five strings (score, experience, diamond, status and day) with
 * plain accessors and no checks.
 */
package com.selvonix.weiliao.model;

public class Sign {
    private String score;
    private String experience;
    private String diamond;
    private String status;
    /**
     * The day is kept as text in whatever format the source uses; no date parsing happens here.
     */
    private String the_day;


    public String getDiamond() {
        return diamond;
    }

    public String getExperience() {
        return experience;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getThe_day() {
        return the_day;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThe_day(String the_day) {
        this.the_day = the_day;
    }
}
