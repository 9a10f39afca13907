/*
 * Click listener for a claimable daily-task row. It passes the row position it was built with to
 * EverydayTaskAdapter.requestReward, which sends the claim.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

class EverydayReceiveListener  implements View.OnClickListener
{
    EverydayTaskAdapter adapter;
    int position;

    EverydayReceiveListener(EverydayTaskAdapter adapter, int position)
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
