/*
 * Serializable data holder for one content entry, read by the list adapters for title, content,
 * author, type, status and cover URL. Most values sit in private strings behind getters and
 * setters, while tag, extra, link, status and summary are also public fields. Some accessors do
 * not pair by name: getCategory reads genre, getTag reads category, and the image URL getter and
 * setter use picture.
 */
package com.prisavex.adapter;

import com.prisavex.model.PageResult;

import java.io.Serializable;

public class ContentItem implements Serializable{
	private String id;
	private String title;
	private String picture;
	private String origin;
	private String thumbnail;
	private String coverUrl;
	private String date;
	private String headline;
	private String genre;
	private String type;
	private String category;
	private String content;
	private String author;
	
	public String tag = "";
	/**
	 * Because the class is Serializable, writing an item out succeeds only if this PageResult is
	 * itself serializable or null.
	 */
	public PageResult extra = null;
	public String link = "";
	public String status = "";
	public String summary = "";
	
	public String getHeadline(){
		return headline;
	}

	public void setSummary(String summary){
		this.summary = summary;
	}
	
	public String getStatus(){
		return status;
	}

	public void setHeadline(String headline){
		this.headline = headline;
	}

	public String getLink(){
		return link;
	}

	public void setStatus(String status){
		this.status = status;
	}

	/**
	 * Returns genre. No setter in this class writes that field, and setCategory writes category
	 * instead.
	 */
	public String getCategory(){
		return genre;
	}

	public void setLink(String link){
		this.link = link;
	}

	public String getContent(){
		return content;
	}

	public void setContent(String content){
		this.content = content;
	}

	public String getTag(){
		return category;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getDate(){
		return date;
	}

	public void setDate(String date){
		this.date = date;
	}

	public String getAuthor(){
		return author;
	}

	public void setAuthor(String author){
		this.author = author;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getTitle(){
		return title;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getImageUrl(){
		return picture;
	}

	public void setImageUrl(String picture){
		this.picture = picture;
	}

	public String getOrigin(){
		return origin;
	}

	public void setOrigin(String origin){
		this.origin = origin;
	}

	public String getThumbnail(){
		return thumbnail;
	}

	public void setThumbnail(String thumbnail){
		this.thumbnail = thumbnail;
	}

	public String getCoverUrl(){
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl){
		this.coverUrl = coverUrl;
	}
}
