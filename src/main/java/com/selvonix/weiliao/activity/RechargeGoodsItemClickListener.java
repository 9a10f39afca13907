/*
 * Makes the tapped recharge item the only selection: every item is cleared, the tapped one is
 * marked, its fee is shown in priceText and the list is redrawn.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.model.RechargeData.DataBean.RechargeGoodsListBean;

class RechargeGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final OpenVIPActivity activity;

	RechargeGoodsItemClickListener(OpenVIPActivity openVIPActivity) {
		this.activity = openVIPActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		//修改数组中的状态，将其他的首先全部设置为false
		for (int i = 0; i < activity.rechargeGoods.size(); i++) {
			((RechargeGoodsListBean) activity.adapter.getItem(i)).setIs_select(false);
		}
		// Clearing goes through adapter.getItem while selecting goes through rechargeGoods, so
		// both must hold the same objects in the same order.
		activity.selectedGood = activity.rechargeGoods.get(position);
		activity.selectedGood.setIs_select(true);
		activity.priceText.setText(activity.selectedGood.getFee() + "");
		activity.adapter.notifyDataSetChanged();
	}
}
