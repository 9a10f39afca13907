/*
 * Forwards a toggle tap in a PhotoGridAdapter grid to the adapter's selectListener, passing the
 * toggle, its position, its checked state and the held button.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

class ToggleClickListener implements View.OnClickListener {

    Button button;

    public ToggleClickListener(PhotoGridAdapter owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    final PhotoGridAdapter owner;

    @Override
    public void onClick(View v) {
        if (v instanceof ToggleButton) {

            ToggleButton tb = (ToggleButton) v;
            // The toggle's tag must be an Integer position; it is forwarded only when photos and
            // the listener are set and the position is below the photo count.
            int position = (Integer) tb.getTag();
            if (owner.photos != null && owner.selectListener != null && (position < owner.photos.size())) {
                owner.selectListener.onToggle(tb, position, tb.isChecked(), button);
            }

        }
    }
}
