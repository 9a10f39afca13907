/*
 * Shows one page of a game rules guide, chosen by a game type code and a step index that are both
 * read from the fragment arguments in onCreateView. The three-argument constructor puts the type
 * into a new arguments bundle and setStep adds the step. So setStep has to come after construction
 * and before the view is created. showTip picks the text and image for the type and step, and the
 * last page of each type reveals the close button, which finishes the hosting activity.
 */
package com.selvonix.weiliao.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.util.List;

/**
 * 可动态更改引导步骤的Fragment.这里用在游戏相关的引导图中
 */
public class GameGuideFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private TextView tipText;
    private ImageView tipImage;
    private Button closeButton;

    /**
     * Index of the guide page to show. setStep also keeps it in the arguments, and onCreateView reads
     * it back from there, so setStep must be called before the view is created. It starts at 0.
     */
    private int step;
    private List<View> viewList;
    /**
     * Type code used in showTip: "0" for five pages, "1" and "2" for three each, "3" for one. Any
     * other value leaves the layout's defaults.
     */
    private String gameType;


    /**
     * Used when the system re-creates the fragment; gameType then comes back from the arguments.
     */
    public GameGuideFragment() {
    }

    /**
     * gameType is also kept in the arguments, so a re-created fragment has it.
     */
    public GameGuideFragment(Activity activity, List<View> viewList, String gameType) {
        this.gameType = gameType;
        this.viewList = viewList;
        Bundle arguments = new Bundle();
        arguments.putString("game_type", gameType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values are read from the arguments instead of the fields, so a re-created fragment
        // shows the same page. If "step" was never put, getInt returns 0, which is the first page.
        gameType = getArguments().getString("game_type");
        step = getArguments().getInt("step");
        // With a null parent, the layout_* attributes on the layout's root are ignored.
        rootView = inflater.inflate(R.layout.fragment_guide,null);
        findViews();
        showTip();
        bindListeners();
        return rootView;
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }

    private void showTip(){
        // gameType must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (gameType){
            // Type "1" has pages 0 to 2, and page 2 is the last one, so it shows the close button.
            case "1":
                if(step == 0){
                    closeButton.setVisibility(View.GONE);
                    tipText.setText("       扫雷的规则是尽快找到雷区中的所有不是地雷的格子，而不许踩到地雷。\n" +
                            "       点开的数字是几，则说明该数字所在区域的九宫格中有几个雷，例如，最中间的数字是1 就代表它四周这一圈有一个雷");
                    tipImage.setImageResource(R.mipmap.scanning_mine_1);
                }else if(step == 1){
                    closeButton.setVisibility(View.GONE);
                    tipText.setText("       所以那个没被点开的格子就是个雷 在那个没被点开的格子上长按（或者点击模式） 插上旗杆\n" +
                            "       以此类推 把所有的雷找出来 并插上旗子 就是胜利");
                    tipImage.setImageResource(R.mipmap.scanning_mine_2);
                }else if(step == 2){
                    closeButton.setVisibility(View.VISIBLE);
                    tipText.setText("       如果挖开的是地雷，则会输掉游戏");
                    tipImage.setImageResource(R.mipmap.scanning_mine_3);
                }
                break;
            // Type "3" has a single page, so the close button shows at once.
            case "3":
                if(step == 0){
                    closeButton.setVisibility(View.VISIBLE);
                    tipText.setText("       五子棋是一种两人对弈的纯策略型棋类游戏，双方各执黑白两色的棋子，\n       下在棋盘直线与横线的交叉点上，先形成5子连线者获胜。");
                    tipImage.setImageResource(R.mipmap.wujiqi_1);
                }
                break;
            // Type "0" has pages 0 to 4, and only page 4 shows the close button.
            case "0":
                if (step == 0) {
                    closeButton.setVisibility(View.GONE);
                    tipText.setText("       拼图的规则是点击空格旁边的碎块，以滑动碎块，将碎块按照原图顺序排列，以拼凑出原图");
                    tipImage.setImageResource(R.mipmap.p5_g4_tip1);
                } else if (step == 1) {
                    closeButton.setVisibility(View.GONE);
                    tipText.setText("       完成拼图，第一步是要知道每一块在什么地方，可以点击“查看原图”按钮查看原图");
                    tipImage.setImageResource(R.mipmap.p5_g4_tip2);
                } else if (step == 2) {
                    closeButton.setVisibility(View.GONE);
                    tipText.setText("       对比原图，我们要率先把左上角的图片找到。");
                    tipImage.setImageResource(R.mipmap.p5_g4_tip3);
                } else if (step == 3) {
                    closeButton.setVisibility(View.GONE);
                    tipText.setText("       先拼凑一列（或一横）");
                    tipImage.setImageResource(R.mipmap.p5_g4_tip4);
                } else if (step == 4) {
                    closeButton.setVisibility(View.VISIBLE);
                    tipText.setText("       再拼凑中间模块，进而拼出图形。");
                    tipImage.setImageResource(R.mipmap.p5_g4_tip5);
                }
                break;
            // Type "2" has pages 0 to 2, and only page 2 shows the close button.
            case "2":
                if (step == 0) {
                    closeButton.setVisibility(View.GONE);
                    tipText.setText("       游戏时，朝上（下左右）方向移动，邻近的相同的数字就会往那个方向相加，（例如，两个2相遇变为一个4，两个4相遇变为一个8...）" +
                            "以此来减少方块的数目，而加大方块上的数字。");
                    tipImage.setImageResource(R.mipmap.p5_g5_tip1);
                } else if (step == 1) {
                    closeButton.setVisibility(View.GONE);
                    tipText.setText("       同时，每移动方块一次，格中都会增加一个2（或者一个4）方块");
                    tipImage.setImageResource(R.mipmap.p5_g5_tip2);
                } else if (step == 2) {
                    closeButton.setVisibility(View.VISIBLE);
                    tipText.setText("       2048的规则是将相同的数字合并成一个更大的数字，直到2048,4096...\n" +
                            "       当所有的方格都填满时，游戏结束");
                    tipImage.setImageResource(R.mipmap.p5_g5_tip3);
                }
                break;
            // An unknown type leaves the text, image and close button as the layout defines them.
            default:
                break;
        }
    }

    private void findViews(){
        tipText = (TextView)rootView.findViewById(R.id.tv_tip_text);
        tipImage = (ImageView)rootView.findViewById(R.id.iv_tip_image);
        closeButton = (Button)rootView.findViewById(R.id.bt_close);
    }

    public void setStep(int step){
        this.step = step;
        // The step is written into the arguments because onCreateView overwrites the field from
        // there. This needs an arguments bundle, and in the shown code only the three-argument
        // constructor creates one.
        getArguments().putInt("step", step);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.bt_close){
            // This uses the hosting activity at click time rather than a stored reference.
            getActivity().finish();
        }
    }
}
