/*
 * Click listener that closes the agreement screen by finishing its activity, with no other
 * cleanup.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class AgreementCloseListener implements View.OnClickListener {
    final AgreementActivity activity;

    AgreementCloseListener(AgreementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
