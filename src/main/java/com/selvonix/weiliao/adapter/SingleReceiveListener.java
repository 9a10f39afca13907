/*
 * Click listener for a claimable single-task row. It passes the row position it was built with to
 * SingleTaskAdapter.requestReward, which sends the claim.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

class SingleReceiveListener implements View.OnClickListener
{
    SingleTaskAdapter adapter;
    int position;

    SingleReceiveListener(SingleTaskAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.requestReward(position);
    }
}
