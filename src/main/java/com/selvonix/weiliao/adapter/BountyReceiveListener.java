/*
 * Click listener for a claimable bounty row. It passes the row position it was built with to
 * BountyTaskAdapter.requestReward, which sends the claim.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

class BountyReceiveListener implements View.OnClickListener
{
    BountyTaskAdapter adapter;
    int position;

    BountyReceiveListener(BountyTaskAdapter adapter, int position)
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
