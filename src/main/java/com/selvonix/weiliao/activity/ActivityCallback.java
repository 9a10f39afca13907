/*
 * Declares a start and stop callback pair; both take nothing and return nothing.
 */
package com.selvonix.weiliao.activity;

public interface ActivityCallback {
	
	  public void onStart();
	  public void onStop();
}
