/*
 * Stand-in for the app maker's image loader, which no registry serves: it hands the work on to
 * AQuery.
 */
package com.a;

import android.app.Activity;
import android.view.View;

import com.androidquery.AQuery;

public class a_2 {
	private final AQuery aq;

	public a_2(Activity activity) {
		aq = new AQuery(activity);
	}

	/** Selects the view that the picture is loaded into. */
	public a_2 a(View view) {
		aq.id(view);
		return this;
	}

	/** Loads the picture at url, scaled to targetWidth; fallbackId as AQuery takes it. */
	public void a(String url, boolean memCache, int targetWidth, int fallbackId) {
		aq.image(url, memCache, true, targetWidth, fallbackId);
	}
}
