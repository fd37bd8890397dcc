/*
 * Builds a throwaway ActionBarSherlock MenuBuilder and has the host activity fill it through its
 * own onCreateOptionsMenu, then lists the item titles in a plain ListView. The listener keeps that
 * same menu, so a tap at position n hands item n to onOptionsItemSelected. This holds because
 * titles were added in index order.
 */
package com.app.bubble.level;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the left sliding menu: the entries of the options menu, by title. A tap runs the
 * activity's onOptionsItemSelected, so both menus go one way.
 */
public class MenuFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast means the fragment only works inside a BaseMenuActivity; any other host throws
		// ClassCastException here.
		final BaseMenuActivity activity = (BaseMenuActivity) getActivity();
		final MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		List<CharSequence> titles = new ArrayList<CharSequence>();
		for (int i = 0; i < menu.size(); i++) {
			titles.add(menu.getItem(i).getTitle());
		}
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<CharSequence>(activity, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.onOptionsItemSelected(menu.getItem(position));
			}
		});
		return list;
	}
}
