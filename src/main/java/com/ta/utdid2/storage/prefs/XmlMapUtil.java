/*
 * Converts a flat map to XML and back with Android's pull parser and serializer, both in UTF-8.
 * writeMap emits the shape that readMap accepts, so supported values round-trip with their types.
 */
package com.ta.utdid2.storage.prefs;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A map of strings, ints, longs, floats and booleans kept as XML:
 * one element per entry, named after the value's type, with the key in "name".
 */
public final class XmlMapUtil {

	/**
	 * Every start tag other than map must come after a map tag and carry a name, or an
	 * XmlPullParserException is thrown. A repeated name keeps the last value.
	 */
	public static Map readMap(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		Map<String, Object> map = new HashMap<String, Object>();
		boolean inMap = false;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String tag = parser.getName();
			if ("map".equals(tag)) {
				inMap = true;
				continue;
			}
			String name = parser.getAttributeValue(null, "name");
			if (!inMap || name == null) {
				throw new XmlPullParserException("Unexpected tag " + tag, parser, null);
			}
			if ("string".equals(tag)) {
				// nextText reads the element's text and moves to its end tag, so the loop resumes
				// after the element.
				map.put(name, parser.nextText());
				continue;
			}
			// Without a value attribute, int and long end in "Bad value", float ends in "No
			// value", and boolean reads as false.
			String value = parser.getAttributeValue(null, "value");
			try {
				if ("int".equals(tag)) {
					map.put(name, Integer.parseInt(value));
				} else if ("long".equals(tag)) {
					map.put(name, Long.parseLong(value));
				} else if ("float".equals(tag)) {
					map.put(name, Float.parseFloat(value));
				} else if ("boolean".equals(tag)) {
					map.put(name, Boolean.parseBoolean(value));
				} else {
					throw new XmlPullParserException("Unknown tag " + tag, parser, null);
				}
			} catch (NumberFormatException e) {
				throw new XmlPullParserException("Bad value for " + name, parser, e);
			} catch (NullPointerException e) {
				throw new XmlPullParserException("No value for " + name, parser, e);
			}
		}
		// A document with no map tag fails here rather than giving an empty map.
		if (!inMap) {
			throw new XmlPullParserException("No map");
		}
		return map;
	}

	/**
	 * A null map writes an empty map element. Keys go through String.valueOf, so a null key is
	 * written as "null".
	 */
	public static void writeMap(Map map, OutputStream out) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(out, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "map");
		if (map != null) {
			for (Object o : map.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				String name = String.valueOf(entry.getKey());
				Object value = entry.getValue();
				String tag;
				if (value instanceof String) {
					serializer.startTag(null, "string");
					serializer.attribute(null, "name", name);
					serializer.text((String) value);
					serializer.endTag(null, "string");
					continue;
				} else if (value instanceof Integer) {
					tag = "int";
				} else if (value instanceof Long) {
					tag = "long";
				} else if (value instanceof Float) {
					tag = "float";
				} else if (value instanceof Boolean) {
					tag = "boolean";
				} else {
					// Values of other types, null included, are skipped silently and so are
					// missing after a round trip.
					continue;
				}
				serializer.startTag(null, tag);
				serializer.attribute(null, "name", name);
				serializer.attribute(null, "value", String.valueOf(value));
				serializer.endTag(null, tag);
			}
		}
		serializer.endTag(null, "map");
		serializer.endDocument();
		// out is flushed but not closed; closing it is the caller's job.
		out.flush();
	}
}
