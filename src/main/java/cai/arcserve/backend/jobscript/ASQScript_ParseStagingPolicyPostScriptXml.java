/*
 * Parses post-script XML text with the JDK DOM parser into a new ASQDiskStagingPostScript. The
 * first postscriptlist element, if there is one, supplies the user and password attributes. Every
 * postscript element anywhere in the document adds one entry, which maps its trimmed eventid text
 * to its trimmed script text.
 */
package cai.arcserve.backend.jobscript;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the staging policy post-script XML (postscriptlist with user and password, and one
 * postscript per event id) back into an ASQDiskStagingPostScript.
 */
public class ASQScript_ParseStagingPolicyPostScriptXml
{
	/**
	 * Returns null when the text is not well-formed XML.
	 */
	public ASQDiskStagingPostScript parseXml(String xml)
	{
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			// Any failure is reported on standard error and gives null, including a null string,
			// which fails when the StringReader is built inside the try.
			System.err.println("Invalid post script XML: " + e.getMessage());
			return null;
		}
		ASQDiskStagingPostScript ps = new ASQDiskStagingPostScript();
		// Only the first postscriptlist is read; if there is none, the user name and password are
		// never set.
		NodeList lists = doc.getElementsByTagName("postscriptlist");
		if (lists.getLength() > 0) {
			Element list = (Element) lists.item(0);
			ps.setUserName(list.getAttribute("user"));
			ps.setPassword(list.getAttribute("password"));
		}
		NodeList scripts = doc.getElementsByTagName("postscript");
		for (int i = 0; i < scripts.getLength(); i++) {
			Element script = (Element) scripts.item(i);
			// A missing eventid or script child becomes an empty string, so every script without
			// an event id is put under the same empty key.
			ps.getHtKeyEventIdValuePostScript().put(text(script, "eventid"), text(script, "script"));
		}
		return ps;
	}

	private static String text(Element parent, String name)
	{
		NodeList nl = parent.getElementsByTagName(name);
		// getElementsByTagName searches all descendants, so the first matching element at any
		// depth is used, not only a direct child.
		return nl.getLength() > 0 ? nl.item(0).getTextContent().trim() : "";
	}
}
