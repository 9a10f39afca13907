/*
 * Shows the twelve zodiac signs in a grid. Each cell is built by ImageTextAdapter from an icon, a
 * name and a date range taken at the same index of three parallel arrays. Item clicks go to
 * ConstellationItemClickListener, which receives this activity, and the back image closes the
 * screen.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.ImageTextAdapter;
import com.selvonix.weiliao.utils.ImageUtils;

/**
 *  星座选择界面，星座列表及点击事件处理 *
 */
public class ChooseConstellationActivity extends BaseActivity  implements View.OnClickListener {
    // 返回按钮
    private ImageView backButton;
    // 标题栏
    private ImageView titleImage;
    // 星座列表
    private GridView  constellationGrid;
    // 星座名称
    String[] constellationNames ;
    // 星座日期
    private String constellationDates[];
    // 星座图标
    private int constellationIcons[];
    // 星座菜单项适配器
    private ImageTextAdapter constellationAdapter;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // The exit animation is set before finishing; System.gc() afterwards only requests
                // a collection.
                overridePendingTransition(R.anim.return_exit, R.anim.return_hold);
                finish();
                System.gc();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constellation);
        // 初始化菜单名称和图标
        constellationNames = new String[] { "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座","狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        // Index i of the names, dates and icons describes one sign, so all three arrays must keep
        // the same length, 12, and the same order. E.g. index 0 pairs 水瓶座 with (1.20-2.18).
        constellationDates = new String[] { "(1.20-2.18)", "(2.19-3.20)", "(3.21-4.19)", "(4.20-5.20)", "(5.21-6.21)", "(6.22-7.22)","(7.23-8.22)", "(8.23-9.22)", "(9.23-10.23)", "(10.24-11.22)", "(11.23-12.21)", "(12.22-1.19)"};
        constellationIcons = new int[] { R.drawable.constellation_16, R.drawable.constellation_12, R.drawable.constellation_1, R.drawable.constellation_2, R.drawable.constellation_3, R.drawable.constellation_4, R.drawable.constellation_5, R.drawable.constellation_6, R.drawable.constellation_7, R.drawable.constellation_8, R.drawable.constellation_9, R.drawable.constellation_11 };

        backButton = (ImageView) findViewById(R.id.back_button);// 返回键
        backButton.setImageBitmap( ImageUtils.decodeRawResource(this, R.drawable.c_intelligence_navigation_left));

        titleImage = (ImageView) findViewById(R.id.ic_change_sing);// 标题栏
        titleImage.setImageBitmap( ImageUtils.decodeRawResource(this, R.drawable.ic_change_sing));
        ((TextView) findViewById(R.id.constellation_title)).setText("选择星座");

        constellationGrid = (GridView) findViewById(R.id.constellation_grid);// 星座grid
        ((View) findViewById(R.id.btn_publish).getParent()).setVisibility(View.GONE);// 与星座页共用的布局：选择页不发布

        // The adapter is built with the application context, not the activity.
        constellationAdapter = new ImageTextAdapter(constellationIcons, constellationNames,constellationDates, getApplicationContext());
        constellationGrid.setAdapter(constellationAdapter);// 添加菜单项

        // 绑定监听器
        backButton.setOnClickListener(this);
        // constellationNames is package-visible, not private, so the listener, which is given this
        // activity, can read it.
        constellationGrid.setOnItemClickListener(new ConstellationItemClickListener(this));
    }
}
