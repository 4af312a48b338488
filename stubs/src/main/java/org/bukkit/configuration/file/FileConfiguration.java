// Stand-in for Bukkit's API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends HashMap<String, Object> {

	/**
	 * A missing key throws here, whereas Bukkit returns 0.
	 */
	public int getInt(String path) { return (Integer) get(path); }

	public boolean getBoolean(String path) { return (Boolean) get(path); }

	public String getString(String path) { return (String) get(path); }

	public List<String> getStringList(String path) { return (List<String>) get(path); }

}
