package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.widget.GetWidget;

/**
 * A tap on the luck text shows the whole text in a tip dialog.
 */
class ConstellationTipClickListener implements View.OnClickListener {
    final ConstellationActivity activity;

    ConstellationTipClickListener(ConstellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.luckDescText.getText().toString();
        if (text.length() > 0 && !activity.isFinishing()) {
            Dialog dialog = GetWidget.tip(activity, text);
            dialog.show();
        }
    }
}
