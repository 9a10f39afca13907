/*
 * Supplies a wheel's item strings, item count and longest item length.
 */
package com.selvonix.weiliao.view;

public interface WheelAdapter {
	public String getItem(int position);
	public int getItemsCount();
	public int getMaximumLength();
}
