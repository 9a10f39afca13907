/*
 * Holds the views of one flower-list row so FlowerListAdapter can rebind a recycled row without
 * repeating findViewById calls; its view fields stay null until the adapter assigns them.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

/**
 * viewholder
 */
class FlowerViewHolder {
    final FlowerListAdapter adapter;

    FlowerViewHolder(FlowerListAdapter adapter) {
        this.adapter = adapter;
    }


    LinearLayout backgroundLayout;//背景
    ImageView genderIcon;        //性别icon
    TextView age;                //年龄
    TextView level;                //级别
    TextView signature;            //个性签名
    TextView flowerCount;        //送了多少朵花
    TextView sendTime;            //送花时间
    TextView nickName;            //昵称
    CircleImageView portrait;    //用户头像
}
