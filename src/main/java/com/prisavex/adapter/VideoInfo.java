/*
 * Serializable value object holding one video's listing data. The private string fields are
 * reached through getter and setter pairs, while label, pageResult, thumb and type are public
 * fields that callers assign directly. VideoDetail extends it with an episode list.
 */
package com.prisavex.adapter;

import com.prisavex.model.PageResult;

import java.io.Serializable;

@SuppressWarnings("serial")
public class VideoInfo implements Serializable {

	/**
	 * Unset private fields stay null, unlike the public string fields, which start as empty
	 * strings.
	 */
	private String imageUrl;

	private String videoUrl;
	private String title;
	private String remark;
	private String author; // 来源
	private String summary;// 简述
	private String pubDate;// 发布时间
	private String id;
	private String date; // 更新时间
	private String category;// 分类
	private String director;// 导演
	private String actor; // 演员
	/**
	 * label has no accessor, and thumb and type have getters but no setters, so writers must
	 * assign these public fields directly.
	 */
	public String label = "";// 标签

	/**
	 * Stays null until a caller attaches paging data, so readers must check for null before using
	 * it.
	 */
	public PageResult pageResult = null; // 分页数据
	public String thumb = "";// 缩略图
	public String type = "";// 类型
	
	public String getType() {
		return type;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getThumb() {
		return thumb;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	
	public String getSummary() {
		return summary;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getDirector() {
		return director;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getActor() {
		return actor;
	}
}
