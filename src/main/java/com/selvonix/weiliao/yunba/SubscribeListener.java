package com.selvonix.weiliao.yunba;

import com.selvonix.weiliao.utils.LogUtils;

import org.a.a.a.a.d_2;

final class SubscribeListener implements org.a.a.a.a.a_2
{
	@Override
	public void a(d_2 asyncActionToken)
	{
		LogUtils.logWarning("Subscribe success!");
	}

	@Override
	public void a(d_2 asyncActionToken, Throwable exception)
	{
		LogUtils.logWarning("Subscribe failed : " + exception.getMessage());
	}
}
