package com.selvonix.weiliao.games.pintu2;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class ExitClickListener implements View.OnClickListener {

    final PuzzleImgNetActivity activity;
    
    ExitClickListener(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPage is 1 while pager page 1 is selected. That path hides the keyboard and runs
        // ExitPagerTask on a new thread instead of asking to quit.
        if (activity.currentPage == 1) {
            activity.chatView.hideSoftInputView();
            new Thread(new ExitPagerTask(this)).start();
        } else {

            Dialog dialog = GetWidget.CanChoose(activity, "是否退出游戏？");
            dialog.show();

            // Only the OK button is wired here.
            View button = dialog.findViewById(R.id.tv_confirm);
            button.setOnClickListener(new ExitConfirmListener(this, dialog));
        }
    }
}
