/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib;

import android.content.Context;
import android.util.Xml;

import com.ssa.lib.model.AppItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** App lists, all in one format: &lt;apps&gt;&lt;app package name image type developer/&gt;…&lt;/apps&gt;. */
public final class AppListStore {
	/** The list bundled with the app as an asset. */
	static final String DEFAULT_ASSET = "apps_default.xml";

	/** The apps of the data that AdDataLoader last kept, or null when there is none. */
	public static List<AppItem> loadSaved(Context context) {
		try {
			return read(new FileInputStream(AdDataLoader.dataFile(context)));
		} catch (Exception e) {
			return null;
		}
	}

	public static List<AppItem> loadDefault(Context context) {
		try {
			return read(context.getAssets().open(DEFAULT_ASSET));
		} catch (Exception e) {
			DebugLog.log("AppListStore", e.toString());
			return null;
		}
	}

	/** Reads one list and closes the stream. */
	public static List<AppItem> read(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			List<AppItem> apps = new ArrayList<AppItem>();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("app")) {
					AppItem app = new AppItem();
					app.packageName = parser.getAttributeValue(null, "package");
					app.name = parser.getAttributeValue(null, "name");
					app.image = parser.getAttributeValue(null, "image");
					app.developer = parser.getAttributeValue(null, "developer");
					String type = parser.getAttributeValue(null, "type");
					if (type != null) {
						app.type = type;
					}
					apps.add(app);
				}
			}
			return apps;
		} finally {
			in.close();
		}
	}
}
