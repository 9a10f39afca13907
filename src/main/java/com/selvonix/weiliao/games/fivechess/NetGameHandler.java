/*
 * Applies game events for the network game on the thread that created it. what 0 ends a round:
 * arg1 1 counts a black win only while gameRunning is set, and arg1 2 counts a white win; both
 * reset and redraw. what 1 refreshes the turn marker and asks aiHandler to move when white is
 * active, and what 2 only refreshes the marker.
 */
package com.selvonix.weiliao.games.fivechess;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;

class NetGameHandler extends Handler{
	
	final FiveChessNetActivity activity;

	NetGameHandler(FiveChessNetActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		Log.d("SingleGameActivity","refresh action="+msg.what);
		switch(msg.what){
		case 0:{
			if(msg.arg1==1){
				// While gameRunning is false, a black win is skipped entirely: no score record, no
				// win count and no reset.
				if(FiveChessNetActivity.gameRunning){
					FiveChessNetActivity.sendScoreRecord();
					activity.blackPlayer.addWin();
					MToast.show(activity, "恭喜你赢了,请再接再厉！", Toast.LENGTH_SHORT);
					activity.game.reset();
					activity.updateTurnIndicator(activity.game);
					activity.gameView.drawGame();
				}
			}else if(msg.arg1==2){
				activity.whitePlayer.addWin();
				MToast.show(activity, "很遗憾输了一局,奋起直追！", Toast.LENGTH_SHORT);
				activity.game.reset();
				activity.updateTurnIndicator(activity.game);
				activity.gameView.drawGame();
			}
		}
			break;
		case 1:{
			activity.updateTurnIndicator(activity.game);

			if(activity.game.getActivePlayer()==activity.whitePlayer.getId()){
				activity.aiHandler.sendEmptyMessage(0);
			}
		}
			break;
		case 2:{
			activity.updateTurnIndicator(activity.game);
		}
			break;
		}
	}

}
