/*
 * Holds the four views of a my_comment_item row (comment text, date line, origin line and status
 * icon), found once when CommentAdapter first binds the row.
 */
package com.prisavex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;

class CommentViewHolder{
	TextView content;
	TextView date;
	TextView origin;
	ImageView status;
	
	CommentViewHolder(View view){
		content = (TextView) view.findViewById(R.id.comment_content);
		date = (TextView) view.findViewById(R.id.comment_date);
		origin = (TextView) view.findViewById(R.id.orign_content);
		status = (ImageView) view.findViewById(R.id.comment_status);
	}
}
