/*
 * Serializable tag made of an id and a name, both empty by default.
 */
package com.prisavex.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TagItem implements Serializable {
	public String tagId = "";
	public String tagName = "";
}
