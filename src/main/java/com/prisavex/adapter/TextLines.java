/*
 * Holds a text and a link. setText turns # separators into line breaks.
 */
package com.prisavex.adapter;

public class TextLines {
	private String text;
	private String link;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		String[] lines = text.split("#");
		StringBuilder sb = new StringBuilder();
		// When splitting gives more than one piece, each piece ends in a newline, so "a#b" becomes
		// "a\nb\n".
		if(lines.length>1){
			for(int i=0; i<lines.length; i++){
				sb.append(lines[i]).append("\n");
			}
		}else{
			sb.append(text);
		}
		this.text = sb.toString();
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}	
}
