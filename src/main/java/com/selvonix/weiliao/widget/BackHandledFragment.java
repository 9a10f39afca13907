/*
 * Base fragment for screens that handle the Back key themselves: onCreate requires the host
 * activity to implement BackHandledInterface and keeps it, and each onStart registers the fragment
 * with the host through setSelectedFragment.
 */
package com.selvonix.weiliao.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvonix.weiliao.callback.BackHandledInterface;

public abstract class BackHandledFragment extends Fragment {
    public BackHandledInterface mBackHandledInterface;
    /**
     * 所有继承BackHandledFragment的子类都将在这个方法中实现物理Back键按下后的逻辑
     */
    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host without the interface fails here in onCreate, before onStart would use the field.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
        else {
            this.mBackHandledInterface = (BackHandledInterface)getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //告诉FragmentActivity，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }

}
