/*
 * Plain data holder for a media entry: image URL, title, URL and an untyped list of sub-items.
 */
package com.prisavex.ui.base;

import java.util.ArrayList;

public class MediaItem {
    public String imageUrl;
    public String title;
    public String url;
    public ArrayList items = new ArrayList();
}
