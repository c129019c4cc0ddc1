package de.PelvoTor.main;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Reads the newest release from the update feed that UpdateFeed in the config names: an RSS feed whose
 * first item's title is the version and whose link is the download.
 */
public class UpdateChecker {

	private String version;
	private String link;

	public UpdateChecker() {
		try {
			Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(Start.getInstance().getConfig().getString("UpdateFeed"))
					.getElementsByTagName("item").item(0);
			version = item.getElementsByTagName("title").item(0).getTextContent().trim();
			link = item.getElementsByTagName("link").item(0).getTextContent().trim();
		} catch (Exception e) {
			System.out.println("Could not read the update feed: " + e);
		}
	}

	/** True when the newest release is another version than this plug-in's. */
	public boolean updateNeeded() {
		return version != null && !version.equals(Start.getInstance().getDescription().getVersion());
	}

	public String getVersion() {
		return version;
	}

	public String getLink() {
		return link;
	}
}
