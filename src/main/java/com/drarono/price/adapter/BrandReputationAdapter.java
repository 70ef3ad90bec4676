/*
 * Fills rows of owner reviews with title, author and update date using the ViewHolder pattern. A
 * row is inflated once, its text views are cached in a tag, and recycled rows only get new texts.
 */
package com.drarono.price.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.price.R;
import com.drarono.price.model.BrandReputation;
import com.drarono.price.tool.ArrayListAdapter;

/**
 * Owner reviews (口碑) of one level: title, author and date.
 */
public class BrandReputationAdapter extends ArrayListAdapter<BrandReputation> {
	private static final String TAG = "BrandReputationAdapter";

	public BrandReputationAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		// convertView is only ever a row built here, so its tag can be cast to ViewHolder.
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.adapter_brandreputation, null);
			holder.title = (TextView) v.findViewById(R.id.reputation_title);
			holder.author = (TextView) v.findViewById(R.id.reputation_author);
			holder.date = (TextView) v.findViewById(R.id.reputation_date);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		BrandReputation reputation = (BrandReputation) getItem(position);
		holder.title.setText(reputation.getTitle());
		holder.author.setText(reputation.getAuthor());
		// The date shown is the review's updated value, shown exactly as stored.
		holder.date.setText(reputation.getUpdated());
		return v;
	}

	class ViewHolder {
		TextView title;
		TextView author;
		TextView date;
	}
}
