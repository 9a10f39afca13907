/*
 * Shows one page of a five-step settings walkthrough. The step index is given by setStep before
 * the view is built, kept across re-creation through onSaveInstanceState, and read back in
 * onCreateView, which binds the views, fills them for that step and wires the button. Only the
 * last step shows the button, and tapping it finishes the host activity.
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

public class GuideStepFragment extends Fragment implements View.OnClickListener{

    private TextView titleText;
    private ImageView imageView;
    private Button actionButton;

    private int step;
    private Activity activity;
    private List<View> guidePages;

    private View rootView;

    /**
     * The framework calls this public no-argument constructor when it re-creates the fragment, so
     * activity and guidePages are then null and step comes only from the saved state.
     */
    public GuideStepFragment() {

    }

    public GuideStepFragment(Activity ctx, List<View> guidePages) {
        this.activity = ctx;
        this.guidePages = guidePages;
    }

    private void bindListener() {
        this.actionButton.setOnClickListener(this);
    }

    /**
     * Each of steps 0 to 4 sets its own instruction text and illustration. Any other step value
     * matches no case and leaves the layout's default content and button visibility.
     */
    private void showStep() {

        switch (step) {
            case 0:
                this.titleText.setText("进入设置界面，打开“其他应用管理”");
                this.imageView.setImageResource(R.mipmap.setting);
                actionButton.setVisibility(View.GONE);
                break;

            case 1:
                this.titleText.setText("在已下载列表中，找到“微撩”应用，点击进入");
                this.imageView.setImageResource(R.mipmap.appmessage);
                actionButton.setVisibility(View.GONE);
                break;

            case 2:
                this.titleText.setText("在应用信息列表中，点击“权限管理”选项");
                this.imageView.setImageResource(R.mipmap.permission);
                actionButton.setVisibility(View.GONE);
                break;

            case 3:
                this.titleText.setText("找到“显示悬浮框”权限，并点击");
                this.imageView.setImageResource(R.mipmap.suspension);
                actionButton.setVisibility(View.GONE);
                break;

            case 4:
                this.titleText.setText("设置“显示悬浮框”的权限为允许即可");
                this.imageView.setImageResource(R.mipmap.permissionset);
                // Step 4 is the last page and the only one that shows the button, labelled ok.
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("ok");
                break;
        }
    }

    private void bindViews() {
        this.titleText = (TextView) rootView.findViewById(R.id.titleText);
        this.imageView = (ImageView) rootView.findViewById(R.id.imageView);
        this.actionButton = (Button) rootView.findViewById(R.id.actionButton);
    }

    /**
     * Has an effect only if called before onCreateView, because showStep runs only from there.
     */
    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionButton:
                // activity is unset when the framework re-created this page.
                (activity != null ? activity : getActivity()).finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.menu_middle_guide_item, null);

        if (savedInstanceState != null) {
            // The current step is the default, so a bundle without the key keeps the value given
            // by setStep.
            step = savedInstanceState.getInt("step", step);
        }

        // Views must be bound before showStep and bindListener, which both dereference them.
        bindViews();

        showStep();

        bindListener();

        return rootView;
    }
}
