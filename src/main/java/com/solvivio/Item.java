/*
 * Immutable holder for one feed entry's title, description and date text; NamesParser may pass
 * null for any of them.
 */
package com.solvivio;

public class Item {

	private final String title, desc, pubdate;

	public Item(String title, String desc, String pubdate) {
		this.title = title;
		this.desc = desc;
		this.pubdate = pubdate;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getPubdate() {
		return pubdate;
	}
}
