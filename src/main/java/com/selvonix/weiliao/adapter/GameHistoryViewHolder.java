/*
 * Holds the seven child views of one history row. They are found once at inflation and reused each
 * time the row is rebound.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GameHistoryViewHolder {
    final GameHistoryAdapter adapter;

    TextView gameNameView;
    
    ImageView iconView;
    
    TextView playCountView;
    
    TextView maxScoreView;
    
    TextView weekRankView;
    
    TextView monthRankView;
    
    TextView totalRankView;
    

    GameHistoryViewHolder(GameHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
