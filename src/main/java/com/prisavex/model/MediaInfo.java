/*
 * Serializable description of one playable media item: title, play URL, width, height, poster and
 * subtitle, with empty or zero defaults.
 */
package com.prisavex.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MediaInfo implements Serializable {
	public String title = "";			//媒体标题
	public String url = "";				//媒体播放地址
	public int width = 0;				//宽度
	public int height = 0;				//高度
	public String posterUrl="";			//海报
	public String subtitle = "";		//子标题
}
