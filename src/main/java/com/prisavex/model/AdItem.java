/*
 * Ad record matching one row of the AdsDbHelper table. New items start pending with empty URLs.
 */
package com.prisavex.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AdItem implements Serializable {
	public String imageUrl="";
	public String adsUrl="";
	public int completedStatus=-1;		//下载完成标记，默认-1为未完成，1为已下载完成
}
