/*
 * A RelativeLayout that inflates a three-player game layout once, during construction, and caches
 * its head images, three text labels, three row containers and a time label in fields. Callers
 * then use setters and getters that read or write those cached views directly, so initView must
 * run before any of them; both constructors call it first. Head images are handed to
 * ImageLoaderHelper's loader with its shared display options, while text, row backgrounds and the
 * third row's visibility are set directly on the views.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

/**
 * 包含三个人物和一个时间的游戏view
 */
public class GamePersonView extends RelativeLayout {

    private CircleImageView my_icon;
    private CircleImageView other_icon1;
    private CircleImageView other_icon2;
    private TextView my_data;
    private TextView player_data1;
    private TextView player_data2;
    private LinearLayout first_linear;
    private LinearLayout second_linear;
    private LinearLayout person3_linear;
    private TextView time;

    /**
     * Kept from the constructor so that initView and setIcon can reach the inflater and the image
     * loader after construction.
     */
    private Context mContext;

    public GamePersonView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public GamePersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }


    /**
     * Inflates with this view as the root and attaches the result, so findViewById on this view
     * finds the layout's children. The casts throw ClassCastException if the layout declares a
     * different widget type for any of these ids.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_game_three_person, this);
        my_icon = (CircleImageView) findViewById(R.id.game_head1);
        other_icon1 = (CircleImageView) findViewById(R.id.game_head2);
        other_icon2 = (CircleImageView) findViewById(R.id.game_head3);

        my_data = (TextView) findViewById(R.id.left_title_tv);
        player_data1 = (TextView) findViewById(R.id.center_title_tv);
        player_data2 = (TextView) findViewById(R.id.right_title_tv);

        first_linear = (LinearLayout) findViewById(R.id.first_person_ll);
        second_linear = (LinearLayout) findViewById(R.id.second_person_ll);
        person3_linear = (LinearLayout) findViewById(R.id.third_person_ll);

        time = (TextView) findViewById(R.id.time_tv);
    }


    public void setCommonTitle(int title1, int title2, int title3) {
    }

    /**
     * Each getter returns the label's current text as a String, so it shows whatever the last
     * setter or the layout's default put there.
     */
    public String getMyData() {
        return my_data.getText().toString();
    }

    public String getOtherData1() {
        return player_data1.getText().toString();
    }

    public String getOtherData2() {
        return player_data2.getText().toString();
    }

    public void setMyData(String text) {
        my_data.setText(text);
    }

    public void setOtherData1(String text) {
        player_data1.setText(text);
    }

    public void setOtherData2(String text) {
        player_data2.setText(text);
    }

    /**
     * Only the value 1 highlights: the second row gets red_btn_bg and the first row gets
     * red_btn_bg_round. Any other value, such as 0 or 2, resets both rows to white. The third
     * row's background is never changed here.
     */
    public void setBackground(int color) {
        if (color == 1) {
            second_linear.setBackgroundResource(R.color.red_btn_bg);
            first_linear.setBackgroundResource(R.color.red_btn_bg_round);
        } else {
            second_linear.setBackgroundResource(R.color.white);
            first_linear.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Arguments map by position: myIconUrl goes to this user's head, otherIconUrl1 and otherIconUrl2 to the other two
     * players.
     */
    public void setIcon(String myIconUrl, String otherIconUrl1, String otherIconUrl2) {
        ImageLoaderHelper.getImageLoader(mContext).displayImage(myIconUrl, my_icon, ImageLoaderHelper.getDisplayOptions());
        ImageLoaderHelper.getImageLoader(mContext).displayImage(otherIconUrl1, other_icon1, ImageLoaderHelper.getDisplayOptions());
        ImageLoaderHelper.getImageLoader(mContext).displayImage(otherIconUrl2, other_icon2, ImageLoaderHelper.getDisplayOptions());
    }

    /**
     * GONE is used rather than INVISIBLE, so hiding the third row also frees its space in the
     * layout.
     */
    public void setPersonVisity(boolean visible) {
        if (visible) {
            person3_linear.setVisibility(VISIBLE);
        } else {
            person3_linear.setVisibility(GONE);
        }
    }

    public void setTime(String timeText) {
        time.setText(timeText);
    }
}
