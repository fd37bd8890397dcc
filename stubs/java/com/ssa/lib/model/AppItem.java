/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib.model;

/** One app of a list; type is "" when the list gives none. */
public class AppItem {
	public String packageName;
	public String name;
	public String image;
	public String type = "";
	public String developer;
}
