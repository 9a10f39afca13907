/*
 * Once started, the thread sleeps for one second and ends; an interrupt cuts the wait short and
 * prints the stack trace.
 */
package com.selvonix.weiliao.activity;

class SplashThread extends Thread {
	final MainActivity activity;
	
	SplashThread(final MainActivity activity) { this.activity = activity; }

	@Override
	public void run() {
		super.run();
		
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}	
}
