/*
 * Click handler that finishes PersonalTrendsActivity with no custom transition.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class PersonalTrendsBackListener implements View.OnClickListener {
    private final PersonalTrendsActivity activity;

    PersonalTrendsBackListener(PersonalTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
