/*
 * Negative button of the save-image dialog. It only dismisses the dialog; the stored long-click
 * listener is not read here.
 */
package com.selvonix.weiliao.activity;

import android.content.DialogInterface;

class SaveImageCancelListener implements android.content.DialogInterface.OnClickListener
{
    final ImageLongClickListener listener;

    SaveImageCancelListener(ImageLongClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
