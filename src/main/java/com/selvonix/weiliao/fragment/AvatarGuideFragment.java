/*
 * Shows one page of the avatar-selection guide. onCreateView inflates the shared guide layout,
 * finds the text, image and close button, fills them for the current step, then wires the close
 * button. The step is read only while the view is being created, so setStep must come before that;
 * it starts at 0. Only step 9 shows the close button, and tapping it finishes the activity given
 * to the two-argument constructor. Step 2 builds its text by hand around an inline icon instead of
 * using a string resource.
 */
package com.selvonix.weiliao.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.util.List;

public class AvatarGuideFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private TextView tipText;
    private ImageView tipImage;
    private Button closeButton;

    /**
     * Guide page index from 0 to 9; it stays 0 unless setStep is called.
     */
    private int step;
    /**
     * Used both as the context of the step 2 inline icon and as the activity the close button
     * finishes.
     */
    private Activity activity;
    private List<View> viewList;

    public AvatarGuideFragment() {
    }

    /**
     * The activity must be given here for step 2 and for the close button, because the no-argument
     * constructor leaves it unset.
     */
    public AvatarGuideFragment(Activity activity, List<View> viewList) {
        this.activity = activity;
        this.viewList = viewList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root are ignored.
        rootView = inflater.inflate(R.layout.fragment_guide,null);
        // findViews must run before showTip and bindListeners, since both use the views it sets.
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

    /**
     * A step outside 0 to 9 leaves the layout's own defaults. Each step shows its own text and
     * image.
     */
    private void showTip(){
        if(step == 0){
            closeButton.setVisibility(View.GONE);
            tipText.setText(R.string.avatar_select_instruction1);
            tipImage.setImageResource(R.mipmap.avatar_select_1);
        }else if(step == 1){
            closeButton.setVisibility(View.GONE);
            tipText.setText(R.string.avatar_select_instruction2);
            tipImage.setImageResource(R.mipmap.avatar_select_2);
        }else if(step == 2){
            closeButton.setVisibility(View.GONE);
            // The icon bitmap is decoded from resources each time step 2 is drawn.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.user_avatar_icon);
            ImageSpan imageSpan = new ImageSpan(activity,bitmap);
            // The placeholder characters are not shown; the span below draws the bitmap over their
            // whole length.
            String emoji = "tk";
            SpannableString spanString = new SpannableString(emoji);
            // The span runs from 0 to the placeholder's length, so both characters are replaced by
            // the one image.
            spanString.setSpan(imageSpan,0,emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // setText followed by two appends puts the icon between the two text pieces, so the
            // sentence reads around the image.
            tipText.setText("  系统随机分配玩家头像，玩家也可以点击");
            tipText.append(spanString);
            tipText.append("选择新的头像。");
            tipImage.setImageResource(R.mipmap.avatar_select_3);
        }else if(step == 3){
            closeButton.setVisibility(View.GONE);
            tipText.setText(R.string.avatar_select_instruction4);
            tipImage.setImageResource(R.mipmap.avatar_select_4);
        }else if(step == 4){
            closeButton.setVisibility(View.GONE);
            tipText.setText(R.string.avatar_select_instruction5);
            tipImage.setImageResource(R.mipmap.avatar_select_5);
        }else if(step == 5){
            closeButton.setVisibility(View.GONE);
            tipText.setText(R.string.avatar_select_instruction6);
            tipImage.setImageResource(R.mipmap.avatar_select_6);
        }else if(step == 6){
            closeButton.setVisibility(View.GONE);
            tipText.setText(R.string.avatar_select_instruction7);
            tipImage.setImageResource(R.mipmap.avatar_select_7);
        }else if(step == 7){
            closeButton.setVisibility(View.GONE);
            tipText.setText(R.string.avatar_select_instruction8);
            tipImage.setImageResource(R.mipmap.avatar_select_8);
        }else if(step == 8){
            closeButton.setVisibility(View.GONE);
            tipText.setText(R.string.avatar_select_instruction9);
            tipImage.setImageResource(R.mipmap.avatar_select_9);
        }else if(step == 9){
            // Step 9 is the last page, so it is the only one that reveals the close button.
            closeButton.setVisibility(View.VISIBLE);
            tipText.setText(R.string.avatar_select_instruction0);
            tipImage.setImageResource(R.mipmap.avatar_select_0);
        }
    }

    private void findViews(){
        tipText = (TextView)rootView.findViewById(R.id.tv_tip_text);
        tipImage = (ImageView)rootView.findViewById(R.id.iv_tip_image);
        closeButton = (Button)rootView.findViewById(R.id.bt_close);
    }

    /**
     * This only changes what is shown if it is called before onCreateView, since nothing redraws
     * the page afterwards.
     */
    public void setStep(int step){
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, but the id check keeps any other click
        // from finishing the activity.
        if(v.getId() == R.id.bt_close){
            activity.finish();
        }
    }
}
