/*
 * Base FragmentActivity that adds each new instance to the ExitApplication singleton's activity
 * list right after the superclass onCreate runs.
 */
package com.selvonix.weiliao.games.pintu2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ExitActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().registerActivity(this);
	}

}
