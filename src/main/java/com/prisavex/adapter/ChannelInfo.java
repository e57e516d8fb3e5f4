/*
 * Plain data holder for one channel, with getters and setters over private strings that are stored
 * without checks or conversion. Two public fields, tag and channel, are read and written directly.
 * Unset private strings stay null.
 */
package com.prisavex.adapter;

import com.prisavex.model.PageResult;

public class ChannelInfo {

	private String channelId;
	private String channelName;
	private String logo;
	private String url;
	private String description;
	private String parentId;
	private String icon;
	
	public String tag = "";
	/**
	 * Carries a PageResult alongside the channel; nothing in this class sets or reads it.
	 */
	public PageResult channel = null;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
}
