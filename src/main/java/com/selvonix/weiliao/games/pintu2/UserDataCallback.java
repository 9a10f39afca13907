/*
 * On a board update, ignores the value and sets the person view's own data to the nickname when a
 * non-empty uid is stored, or to the guest label otherwise.
 */
package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.listener.BoardListener;
import com.selvonix.weiliao.utils.SharedPrefs;

class UserDataCallback implements BoardListener {

    final PuzzleImgActivity activity;
    
    UserDataCallback(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoardUpdate(int value) {
        if (!"".equals(SharedPrefs.getString(activity, "uid"))) {
            activity.personView.setMyData(activity.nickName);
        } else {
            activity.personView.setMyData("游客");
        }
    }

}
