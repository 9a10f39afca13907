/*
 * Builds simple modal dialogs: a titled message dialog whose sure button dismisses it, and a
 * choose dialog whose ok button opens the device's location settings. The message dialog can come
 * from the TitleDialog constructor, from the static createDialog factory, or from the instance
 * createDialog method, all using the same base layout and theme. getInstance keeps one TitleDialog
 * in a static field tied to the context it was given.
 */
package com.selvonix.weiliao.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;

public class TitleDialog extends Dialog {

    /**
     * 自定义全局变量
     */

    private Context mContext;
    /**
     * Kept so the instance createDialog method can later build a fresh dialog with the same title.
     */
    private String mText;
    /**
     * Shared instance held in a static field. getInstance creates it again when the context changes.
     */
    private static TitleDialog instance = null;


    public TitleDialog(Context context, String text) {
        super(context, R.style.ThemeDialog);
        this.mContext = context;
        this.mText = text;
        setUp(this, text);
    }

    /**
     * Cancel only dismisses, while ok dismisses and then launches the location settings screen.
     * The dialog is returned without being shown, so the caller must call show.
     */
    public static Dialog canChoose(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.ChooseDialogTheme);
        dialog.setContentView(R.layout.toast_dialog_choose);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // NEW_TASK allows the settings activity to be started from a context that is not
                // an activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Location settings may be missing; fall back to the general settings.
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });

        return dialog;

    }


    public static Dialog createDialog(Context context, String text) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        setUp(dialog, text);
        return dialog;
    }

    /**
     * Shared by the constructor and the static factory. Touching outside does not close the
     * dialog; the sure button dismisses it.
     */
    private static void setUp(final Dialog dialog, String text) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.toast_dialog_base);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(text);
        TextView sure = (TextView) dialog.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Later calls with the same context return the existing instance and ignore the text.
     */
    public static synchronized TitleDialog getInstance(Context mContext, String mText) {
        // The context check compares references, so passing any different Context object replaces
        // the cached instance with a new one.
        if (instance == null || instance.mContext != mContext)
            instance = new TitleDialog(mContext, mText);
        return instance;
    }

    /**
     * Unlike the constructor, this does not configure this dialog. It builds a separate Dialog
     * from the stored context and text, so each call returns a new dialog that has not been shown.
     */
    public Dialog createDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.toast_dialog_base);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(mText);

        dialog.findViewById(R.id.sure).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

}
