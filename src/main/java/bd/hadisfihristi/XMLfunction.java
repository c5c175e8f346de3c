package bd.hadisfihristi;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the list assets: each <item> element is one row.
 */
public class XMLfunction {

	/**
	 * The number of <item> entries in the document.
	 */
	public static int numResults(Document doc) {
		return doc.getElementsByTagName("item").getLength();
	}

	/**
	 * The text of the item's child element with that tag name, or "" when it has none.
	 */
	public static String getValue(Element item, String tagName) {
		NodeList n = item.getElementsByTagName(tagName);
		return n.getLength() > 0 ? n.item(0).getTextContent() : "";
	}
}
