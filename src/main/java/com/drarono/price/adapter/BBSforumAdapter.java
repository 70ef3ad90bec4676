/*
 * Fills forum topic rows from a list of BBSforum items using the ViewHolder pattern. A row is
 * inflated once and its four text views are kept in a holder stored as the view's tag. When the
 * row is recycled, only the texts are set again.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.model.BBSforum;
import com.drarono.price.tool.ArrayListAdapter;

/**
 * Forum topics (提车): title, poster, reply count and the time of the last post.
 */
public class BBSforumAdapter extends ArrayListAdapter<BBSforum> {
	private static final String TAG = "BBSforumAdapter";

	public BBSforumAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		// A non-null convertView was created by this method, so its tag is always a ViewHolder.
		if (v == null) {
			holder = new ViewHolder();
			// A null parent means the row's own layout params come from the list, not from the
			// inflated root.
			v = inflater.inflate(R.layout.adapter_bbsforum, null);
			holder.title = (TextView) v.findViewById(R.id.bbs_title);
			holder.poster = (TextView) v.findViewById(R.id.poster);
			holder.replies = (TextView) v.findViewById(R.id.replies);
			holder.updateTime = (TextView) v.findViewById(R.id.updateTime);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		BBSforum bbsforum = (BBSforum) getItem(position);
		holder.title.setText(bbsforum.getTitle());
		holder.poster.setText(bbsforum.getPoster());
		// Shows the reply count after a fixed label, so 12 replies appears as "回复:12".
		holder.replies.setText("回复:" + bbsforum.getReplies());
		holder.updateTime.setText(bbsforum.getLastpost());
		return v;
	}

	class ViewHolder {
		TextView title;
		TextView poster;
		TextView replies;
		TextView updateTime;
	}
}
