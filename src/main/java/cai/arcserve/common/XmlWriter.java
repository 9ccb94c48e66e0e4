/*
 * Streams XML to a Writer and keeps a stack of the open element names. writeEntity starts a tag
 * and leaves it open so that writeAttribute can add to it. The next writeEntity or writeText
 * closes the tag with '>'. endEntity pops the innermost name and writes '/>' if the element got no
 * content, or a full closing tag otherwise. Calls must nest: attributes only directly after
 * writeEntity, and one endEntity for each writeEntity. Example: entity a, attribute x 1, end gives
 * <a x="1"/>.
 */
package cai.arcserve.common;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

/**
 * Writes XML elements, attributes and text to a Writer on one line, escaping the values.
 */
public class XmlWriter
{
	private Writer writer;
	private Stack stack = new Stack();	// names of the open elements
	private boolean tagOpen = false;	// start tag still takes attributes
	private boolean empty = false;		// the innermost element has no content yet

	public XmlWriter(Writer writer)
	{
		this.writer = writer;
	}

	public XmlWriter writeEntity(String name) throws IOException
	{
		closeTag();
		writer.write("<" + name);
		stack.push(name);
		tagOpen = true;
		empty = true;
		return this;
	}

	public XmlWriter writeAttribute(String attr, String value) throws IOException
	{
		writer.write(" " + attr + "=\"" + escape(value) + "\"");
		return this;
	}

	public XmlWriter writeText(String text) throws IOException
	{
		closeTag();
		empty = false;
		writer.write(escape(text));
		return this;
	}

	public XmlWriter endEntity() throws IOException
	{
		// Pops before writing, so an endEntity with no open element throws EmptyStackException.
		String name = (String) stack.pop();
		if (empty)
			writer.write("/>");
		else
			writer.write("</" + name + ">");
		tagOpen = false;
		empty = false;
		return this;
	}

	public void close() throws IOException
	{
		writer.close();
	}

	private void closeTag() throws IOException
	{
		if (tagOpen) {
			writer.write(">");
			tagOpen = false;
		}
		// Clears empty even when no tag was open: once text or a child has been written, the
		// parent can no longer close itself with '/>'. endEntity likewise leaves empty false, so
		// the parent gets a full closing tag.
		empty = false;
	}

	private static String escape(String s)
	{
		// A null value is written as empty text. Apostrophes are left as they are, because
		// attributes are always quoted with double quotes.
		if (s == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&':	sb.append("&amp;"); break;
				case '<':	sb.append("&lt;"); break;
				case '>':	sb.append("&gt;"); break;
				case '"':	sb.append("&quot;"); break;
				default:	sb.append(c);
			}
		}
		return sb.toString();
	}
}
