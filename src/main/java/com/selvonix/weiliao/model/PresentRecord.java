/*
 * Records one withdrawal as four strings (time, user, status and amount) with plain accessors and
 * no validation, so each field stays null until set.
 */
package com.selvonix.weiliao.model;

public class PresentRecord {
   private String withdraw_time;
   private String user_id;
   private String withdraw_status;
    /**
     * The amount is text, so a caller doing arithmetic must parse it and handle a malformed or
     * null value itself.
     */
    private String withdraw_amount;

    public String getUser_id() {
        return user_id;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public String getWithdraw_status() {
        return withdraw_status;
    }

    public String getWithdraw_time() {
        return withdraw_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    public void setWithdraw_status(String withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public void setWithdraw_time(String withdraw_time) {
        this.withdraw_time = withdraw_time;
    }
}
