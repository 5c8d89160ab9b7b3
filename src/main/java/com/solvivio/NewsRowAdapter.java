/*
 * ArrayAdapter that shows each Item as a row with its title and publication date.
 */
package com.solvivio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class NewsRowAdapter extends ArrayAdapter<Item> {

	private final Activity activity;
	private final int row;

	public NewsRowAdapter(Activity act, int resource, List<Item> arrayList) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is. Otherwise the row layout is inflated without attaching,
		// because the list attaches rows itself. The title and date are then written into tvtitle
		// and tvdate.
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(row, parent, false);
		Item item = getItem(position);
		((TextView) view.findViewById(R.id.tvtitle)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.tvdate)).setText(item.getPubdate());
		return view;
	}
}
