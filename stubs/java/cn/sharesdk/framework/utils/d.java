/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.utils.d (its obfuscated JSON helper): a map as
 * JSON text.
 */
package cn.sharesdk.framework.utils;

import org.json.JSONObject;

import java.util.HashMap;

public class d {

	public String a(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
