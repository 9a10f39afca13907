package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped sign to ConstellationActivity: result 9 with extra "constellation" = its name.
 */
class ConstellationItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseConstellationActivity activity;

    ConstellationItemClickListener(ChooseConstellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("constellation", activity.constellationNames[position]);
        activity.setResult(9, intent);
        activity.finish();
    }
}
