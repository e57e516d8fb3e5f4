/*
 * Serializable search response holding an untyped result list, a message and the keyword searched.
 * results starts null.
 */
package com.prisavex.model;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果
 *
 */
@SuppressWarnings("serial")
public class SearchResult implements Serializable{
	public List results;			//检索结果
	public String message ="";		//消息
	public String keyword = "";		//关键字
}
