/*
 * Video detail that keeps every VideoInfo field and adds an untyped episode list, which starts
 * null.
 */
package com.prisavex.model;

import com.prisavex.adapter.VideoInfo;

import java.util.List;

/**
 * 视频详情
 *
 */
@SuppressWarnings("serial")
public class VideoDetail extends VideoInfo{
	public List episodes;				//剧集
}
