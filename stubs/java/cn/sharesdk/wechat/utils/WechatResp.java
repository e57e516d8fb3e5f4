/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatResp: a WeChat answer as the WeChat app
 * hands it back in a Bundle. e is its error code (0 ok, -2 cancelled, -3 failed, -4 denied), f the
 * error text, g the transaction; a() is the command it answers (1 authorization, 2 share).
 */
package cn.sharesdk.wechat.utils;

import android.os.Bundle;

public class WechatResp {

	public int e;
	public String f;
	public String g;
	private final Bundle values;

	public WechatResp(Bundle bundle) {
		values = bundle;
		e = bundle.getInt("_wxapi_baseresp_errcode");
		f = bundle.getString("_wxapi_baseresp_errstr");
		g = bundle.getString("_wxapi_baseresp_transaction");
	}

	public int a() {
		return values.getInt("_wxapi_command_type");
	}

	/** Copies the answer into res. */
	public void b(Bundle res) {
		res.putAll(values);
	}
}
