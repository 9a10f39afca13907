/*
 * Shows the tips dialog that GetWidget builds for the grid's activity; a new dialog is built on
 * each tap. Its no text is wired to close the dialog, and its yes text to open the VIP screen and
 * then close the dialog.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class VipTipsClickListener implements View.OnClickListener {
    final PhotoGridAdapter2 owner;

    VipTipsClickListener(PhotoGridAdapter2 outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = GetWidget.tipsDialog(owner.activity);
        TextView cancel = (TextView) dialog.findViewById(R.id.tips_dialog_no);
        cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        TextView buy = (TextView) dialog.findViewById(R.id.tips_dialog_yes);
        buy.setOnClickListener(new OpenVipClickListener(this, dialog));
        dialog.show();
    }
}
