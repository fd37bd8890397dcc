/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ssa.lib.Market;
import com.ssa.lib.model.AppItem;

import java.util.List;

/** A grid cell an app: its picture and name; a tap opens the app in the store. */
public class AppGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<AppItem> apps;

	public AppGridAdapter(Context context, List<AppItem> apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AppItem app = apps.get(position);
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView picture = new ImageView(context);
		picture.setBackgroundColor(0xFFB3E5FC);
		int size = (int) (64 * context.getResources().getDisplayMetrics().density);
		cell.addView(picture, new LinearLayout.LayoutParams(size, size));
		new AQuery(context).id(picture).image(app.image);
		TextView name = new TextView(context);
		name.setText(app.name);
		cell.addView(name);
		cell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Market.openApp(context, app.packageName);
			}
		});
		return cell;
	}
}
