/*
 * Stand-in for the app maker's helper library com.ssa.lib, which no registry serves: written
 * here from this app's calls, with only the members that it uses.
 */
package com.ssa.lib.model;

/** The app that InterActivity promotes. */
public class AdApp {
	public String packageName;
	public String image;
	public int type;
	public String developer;
}
