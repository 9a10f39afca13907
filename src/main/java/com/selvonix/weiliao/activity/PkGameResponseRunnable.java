/*
 * Routes one socket message on the UI thread by its flag. 20006 goes to handleScoreRecord, 20007
 * to handlePlayerLeave, 20010 to handlePlayerFinished and 20003 to handleRoomInfo. Any other flag
 * goes to LoginUtils.dispatchMessage with the same text, using the activity as context.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;

class PkGameResponseRunnable implements Runnable {

    final PkGameSocketResponse owner;
    final int flag;
    final String message;
    
    PkGameResponseRunnable( PkGameSocketResponse owner, int flag, String message){
    	this.owner = owner;
    	this.flag = flag;
    	this.message = message;
    }
    
	@Override
	public void run() {
		if (flag == 20006) {
			// 计算结果
			owner.activity.handleScoreRecord(message);
		}else if (flag == 20007) {
			//有玩家离开
            owner.activity.handlePlayerLeave(message);
		}else if (flag == 20010) {
			LogUtils.logInfo("准备结束的方法");
            owner.activity.handlePlayerFinished(message);
        }else if (flag == 20003) {
            owner.activity.handleRoomInfo(message);
        } else {
            LoginUtils.dispatchMessage(owner.activity, this.message, this.flag);
        }
	}

}
