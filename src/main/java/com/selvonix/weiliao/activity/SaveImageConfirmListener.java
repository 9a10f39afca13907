/*
 * Positive button of the save-image dialog. It starts a SaveImageTask for the long-click
 * listener's activity with no arguments, then dismisses the dialog without waiting for the task.
 */
package com.selvonix.weiliao.activity;

import android.content.DialogInterface;

class SaveImageConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final ImageLongClickListener listener;

    SaveImageConfirmListener(ImageLongClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SaveImageTask task = new SaveImageTask(listener.activity);
        task.execute(new String[0]);
        dialog.dismiss();
    }
}
