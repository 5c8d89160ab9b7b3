/*
 * Reads an RSS document from a URL and turns each <item> element into an Item, built from the
 * trimmed text of its title, description and pubDate children. getData closes the stream in a
 * finally block whether or not parsing succeeds, and any exception from opening, parsing or
 * closing is caught there.
 */
package com.solvivio;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NamesParser {

	// One Item per <item> of the RSS feed at url, in order; null when the feed can't be read or
	// parsed.
	public List<Item> getData(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(in).getElementsByTagName("item");
				List<Item> list = new ArrayList<Item>();
				for (int i = 0; i < items.getLength(); i++) {
					Element item = (Element) items.item(i);
					list.add(new Item(text(item, "title"), text(item, "description"),
							text(item, "pubDate")));
				}
				return list;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Uses the first descendant with that tag. A missing tag gives null rather than an exception,
	 * so an item with no description still yields an Item, with a null desc.
	 */
	private static String text(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}
}
