package com.selvonix.weiliao.yunba;

import com.selvonix.weiliao.utils.LogUtils;

import org.a.a.a.a.d_2;

final class AliasPublishListener implements org.a.a.a.a.a_2
{
	final String alias;

	AliasPublishListener(String alias)
	{
		this.alias = alias;
	}

	@Override
	public void a(d_2 asyncActionToken)
	{
		LogUtils.logInfo("Publish alias succeed,alias = " + this.alias);
	}

	@Override
	public void a(d_2 asyncActionToken, Throwable exception)
	{
		LogUtils.logInfo("Publish alias failed,alias = " + this.alias);
	}
}
