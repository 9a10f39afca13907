/*
 * Item listener for the sex-choice list dialog. It closes the dialog and copies the entry at the
 * clicked position of activity.sexOptions into the sex field, so the list's rows must be in the
 * same order as sexOptions.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class SexItemClickListener implements AdapterView.OnItemClickListener {

    final EditPersonalDataActivity activity;
    final Dialog dialog;

    SexItemClickListener(EditPersonalDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
        dialog.dismiss();
        activity.sexText.setText(activity.sexOptions.get(position));
    }
}
