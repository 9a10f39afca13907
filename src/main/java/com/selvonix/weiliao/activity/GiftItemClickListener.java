/*
 * Builds the extras GiftDetailsActivity needs from the tapped GiftListBean. Image, name, desc and
 * id are always sent. The price text depends on the is_vip flag stored in SharedPrefs.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.model.GiftMallData.DataBean.GiftListBean;

/**
 * Opens gift details for the tapped gift; position indexes giftList directly, with no header
 * offset.
 */
class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GIftMallActivity activity;

    GiftItemClickListener(GIftMallActivity gIftMallActivity) {
        this.activity = gIftMallActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, GiftDetailsActivity.class);
        intent.putExtra("imgurl", ((GiftListBean) this.activity.giftList.get(position)).getImage());
        intent.putExtra("tvName", ((GiftListBean) this.activity.giftList.get(position)).getName());
        intent.putExtra("instrction", ((GiftListBean) this.activity.giftList.get(position)).getDesc());
        intent.putExtra("giftid", ((GiftListBean) this.activity.giftList.get(position)).getId());
        // VIP users (is_vip "1") get privilege_fee as giftNum and in tvTitle, plus a tvVIPTitle
        // showing the regular fee as the original price. For example, privilege_fee 8, fee 10 and
        // quantifier 个 give tvTitle "8礼品券/个" and tvVIPTitle "原价10礼品券/个".
        if (com.selvonix.weiliao.utils.SharedPrefs.getString(this.activity.getApplicationContext(), "is_vip").equals("1")) {
            intent.putExtra("giftNum", "" + ((GiftListBean) this.activity.giftList.get(position)).getPrivilege_fee());
            intent.putExtra("tvTitle", ((GiftListBean) this.activity.giftList.get(position)).getPrivilege_fee() + "礼品券" + "/" + ((GiftListBean) this.activity.giftList.get(position)).getQuantifier());
            intent.putExtra("tvVIPTitle", "原价" + ((GiftListBean) this.activity.giftList.get(position)).getFee() + "礼品券" + "/" + ((GiftListBean) this.activity.giftList.get(position)).getQuantifier());
        } else {
            // Everyone else gets fee for both giftNum and tvTitle, and no tvVIPTitle extra, so the
            // detail screen receives one price line.
            intent.putExtra("giftNum", "" + ((GiftListBean) this.activity.giftList.get(position)).getFee());
            intent.putExtra("tvTitle", ((GiftListBean) this.activity.giftList.get(position)).getFee() + "礼品券" + "/" + ((GiftListBean) this.activity.giftList.get(position)).getQuantifier());
        }
        this.activity.startActivity(intent);
    }
}
