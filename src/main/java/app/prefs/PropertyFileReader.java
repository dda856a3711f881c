/*
 * Splits the path into folder and file name for FileUtils.readFile, trims the text it returns and
 * maps null to the empty string.
 */
package app.prefs;

import java.io.File;

import app.util.FileUtils;

public final class PropertyFileReader {

	// Text of the property file, or "" when there is none
	public static String read(String path) {
		File file = new File(path);
		String value = FileUtils.readFile(file.getParent(), file.getName());
		return value == null ? "" : value.trim();
	}
}
