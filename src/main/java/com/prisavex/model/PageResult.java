/*
 * One page of content: an untyped item list, a page id, a total page count and an extras list.
 * Both lists start null.
 */
package com.prisavex.model;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class PageResult implements Serializable {
	public List items = null;			//内容
	public int page = 0;				//页ID
	public int total = 0;				//总页数目
	public List extras = null;			//附加属性
}
