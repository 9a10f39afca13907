/*
 * Opens the send-gift dialog for a tapped store item and wires its buttons. The dialog is filled
 * from activity.propList at the tapped position and from storeGoods, and shows the price for the
 * default count. The plus, minus and send listeners share the dialog's count and price views. The
 * promotion toggle flips activity.shouldRefresh, which GiftSendResponseHandler later reads to
 * decide on a barrage. The send button calls the activity's sendGift and closes the dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.GetWidget;

class GiftItemClickListener2 implements AdapterView.OnItemClickListener {
    final GiftActivity activity;

    GiftItemClickListener2(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        // position indexes propList directly, so the list must match the adapter's items.
        // storeGoods must be loaded, since its data is read below.
        final Dialog giftDialog = GetWidget
                .giftDialog(activity);
        ImageView gitfImage = (ImageView) giftDialog
                .findViewById(R.id.icon_gift);
        TextView giftName = (TextView) giftDialog
                .findViewById(R.id.gift_name);
        giftName.setText(activity.propList
                .get(position).getName());
        TextView lowV = (TextView) giftDialog
                .findViewById(R.id.low_value);
        // This is the same threshold GiftSendResponseHandler compares with diamond × count when
        // deciding on a barrage.
        lowV.setText("总价值达到"
                + activity.storeGoods.getData()
                .getCan_push_barrage_diamond() + "钻以上可发布弹幕公告");
        ImageView minus = (ImageView) giftDialog
                .findViewById(R.id.minus_num);
        final ImageView plus = (ImageView) giftDialog
                .findViewById(R.id.plus_num);
        final TextView price = (TextView) giftDialog
                .findViewById(R.id.gift_price);
        final LinearLayout promotionLayout = (LinearLayout) giftDialog.findViewById(R.id.rl_open_promotion_hint);
        final ImageView promotionimage = (ImageView) giftDialog.findViewById(R.id.cb_select_promotion);
        TextView close = (TextView) giftDialog
                .findViewById(R.id.give_gift_close);
        TextView send = (TextView) giftDialog.findViewById(R.id.give_gift);
        final TextView numText = (TextView) giftDialog
                .findViewById(R.id.gift_num);
        // setFlags replaces all of the paint's flags, so anti-aliasing is turned back on right
        // after.
        numText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        numText.getPaint().setAntiAlias(true);// 抗锯齿

        ImageLoadHelper.displayThumbnail(activity, activity.propList
                .get(position).getImage(), gitfImage);
        // The starting count is the layout's text in gift_num, which must parse as an int. Pricing
        // follows the same two modes as the plus and minus listeners.
        if (activity.mapBuyMode(
                activity.propList.get(position)
                        .getIs_can_point_convert()).equals("1")) {
            price.setText("共"
                    + Integer.parseInt(activity.propList
                    .get(position).getPrice())
                    * Integer.parseInt(numText.getText()
                    .toString()) + "金币");
        } else {
            price.setText("共"
                    + Integer.parseInt(activity.propList
                    .get(position).getDiamond())
                    * Integer.parseInt(numText.getText()
                    .toString())
                    + "钻石，对方将获得"
                    + activity.storeGoods.getData()
                    .getGift_coupon_proportion()
                    * (Integer
                    .parseInt(activity.propList
                            .get(position)
                            .getDiamond())
                    * Integer
                    .parseInt(numText.getText()
                            .toString()))
                    + "礼品券");
        }

        // The checkbox starts from the activity's current flag, so a choice made in an earlier
        // dialog carries over.
        if (activity.shouldRefresh) {
            promotionimage.setImageResource(R.drawable.seleted);
        } else {
            promotionimage.setImageResource(R.drawable.nor);
        }
        giftDialog.show();
        // All listeners capture the same numText and position, so the count shown is the count
        // that send passes on.
        minus.setOnClickListener(new GiftCountMinusListener(this, numText, position, price));
        plus.setOnClickListener(new GiftCountPlusListener(this, numText, position, price));
        promotionLayout.setOnClickListener(new GiftToggleListener(this, promotionimage));
        close.setOnClickListener(new DialogDismissListener2(this, giftDialog));

        send.setOnClickListener(new GiftSendClickListener(this, position, numText, giftDialog));
    }
}
