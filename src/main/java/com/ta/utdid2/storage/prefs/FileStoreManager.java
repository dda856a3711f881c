/*
 * Loads and caches key-value files stored as XML in one directory, and writes them back with a
 * backup file kept for recovery. getFileStore maps a name to a file in that directory and returns
 * the cached FileStore unless it is stale. Otherwise it restores a leftover backup, parses the
 * file with XmlMapUtil, and then either refreshes the existing store's map or caches a new store.
 * Each FileStore keeps its map in memory. Its editor stages puts and removals, and commit applies
 * them under the class-wide lock, writes the whole map, marks the store stale and notifies
 * listeners.
 */
package com.ta.utdid2.storage.prefs;

import app.build.config.StringCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class FileStoreManager {

	private final Object instanceLock = new Object();
	private File directory;
	/**
	 * Belongs to each manager but is guarded by the static lock, which is also the lock every
	 * editor commit takes through getLock.
	 */
	private HashMap<File, FileStore> cache = new HashMap<File, FileStore>();
	private static final Object lock = new Object();

	/**
	 * A null or empty path throws, so directory is never null afterwards.
	 */
	public FileStoreManager(String path) {
		if (path == null || path.length() <= 0) {
			throw new RuntimeException(StringCipher.decode(""));
		} else {
			directory = new File(path);
		}
	}

	private File getDirectory() {
		synchronized (instanceLock) {
			return directory;
		}
	}

	private static File toBackupFile(File file) {
		return new File(file.getPath() + StringCipher.decode(""));
	}

	/**
	 * Names that contain a separator are rejected, so every store file sits directly in the
	 * directory.
	 */
	private File childFile(File parent, String child) {
		if (child.indexOf(File.separatorChar) >= 0) {
			throw new IllegalArgumentException(StringCipher.decode("") + child
					+ StringCipher.decode(""));
		}
		return new File(parent, child);
	}

	public static Object getLock() {
		return lock;
	}

	public static File getBackupFile(File file) {
		return toBackupFile(file);
	}

	private File getPrefFile(String name) {

		return childFile(getDirectory(), name + StringCipher.decode(""));
	}
	
	public FileStore getFileStore(String name, int mode) {
		File prefFile = getPrefFile(name);
		FileStore filestore;
		// The cache is checked under the lock, but the file is read outside it, so two threads can
		// parse the same file at once.
		synchronized (lock) {
			filestore = cache.get(prefFile);
			if (filestore != null && !filestore.isStale()) {
				return filestore;
			}
		}

		// restore the backup left behind by an interrupted write
		File backupFile = toBackupFile(prefFile);
		// A leftover backup means writeToDisk renamed the file but did not finish. The backup is
		// taken as the good copy and replaces the partial file.
		if (backupFile.exists()) {
			prefFile.delete();
			backupFile.renameTo(prefFile);
		}

		Map map = null;
		// map stays null when the file is missing, unreadable or fails to parse.
		if (prefFile.exists() && prefFile.canRead()) {
			FileInputStream stream = null;
			try {
				stream = new FileInputStream(prefFile);
				map = XmlMapUtil.readMap(stream);
				stream.close();
			} catch (XmlPullParserException ex) {
				// content is not parsable, read it raw instead
				try {
					// The bytes read here are not used, so map remains null.
					stream.close();
					stream = new FileInputStream(prefFile);
					byte[] buffer = new byte[stream.available()];
					stream.read(buffer);
					stream.close();
				} catch (Exception ex1) {
					if (stream != null) {
						try {
							stream.close();
						} catch (Throwable t) {
						}
					}
				}
			} catch (Exception ex) {
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Throwable t) {
					}
				}
			}
		}

		// The lock is taken again because another thread may have cached a store for this file in
		// the meantime. A null map leaves an existing store unchanged, while a new store starts
		// with an empty map.
		synchronized (lock) {
			if (filestore != null) {
				filestore.setMap(map);
			} else {
				filestore = cache.get(prefFile);
				if (filestore == null) {
					filestore = new FileStore(prefFile, mode, map);
					cache.put(prefFile, filestore);
				}
			}
		}
		return filestore;
	}
	

	public static final class FileStore implements PreferenceStore {
		/**
		 * Weak keys let a listener be dropped from this map once nothing else refers to it.
		 */
		private WeakHashMap<PreferenceStore.OnChangeListener, Object> listeners;
		private final File file;
		private final File backupFile;
		private final int mode;
		private Map map;
		private boolean stale = false;
		private static final Object lock = new Object();

		public FileStore(File file, int mode, Map map) {
			this.file = file;
			this.backupFile = getBackupFile(file);
			this.mode = mode;
			this.map = map == null ? new HashMap() : map;
			this.listeners = new WeakHashMap<PreferenceStore.OnChangeListener, Object>();
		}

		/**
		 * On FileNotFoundException, creates the parent directory (one level only) and retries.
		 * Returns null if that directory cannot be created.
		 */
		private FileOutputStream createOutputStream(File file) {
			FileOutputStream filestream = null;
			try {
					filestream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				if (!file.getParentFile().mkdir()) {
					return null;
				}
				try {
					filestream = new FileOutputStream(file);
				} catch (FileNotFoundException e1) {
				}
			}
			return filestream;
		}

		public static Map getMap(FileStore store) {
			return store.map;
		}

		public static WeakHashMap getListeners(FileStore store) {
			return store.listeners;
		}

		public static boolean writeStore(FileStore store) {
			return store.writeToDisk();
		}

		/**
		 * The current file is renamed to the backup, unless a backup from an earlier failed write
		 * exists, in which case that backup is kept and the file is deleted. The backup is removed
		 * only after a full write, and a failed write deletes the partial file, so getFileStore
		 * can restore the backup.
		 */
		private boolean writeToDisk() {
			if (file.exists()) {
				if (!backupFile.exists()) {
					if (!file.renameTo(backupFile)) {
						return false;
					}
				} else {
					file.delete();
				}
			}

			FileOutputStream filestream = null;
			try {
				filestream = createOutputStream(file);
				if (filestream == null) {
					return false;
				}

				XmlMapUtil.writeMap(map, filestream);
				filestream.close();
				backupFile.delete();
				return true;
			} catch (Exception e) {
				if (filestream != null) {
					try {
						filestream.close();
					} catch (Throwable t) {
					}
				}
				if(file.exists())
					file.delete();
				return false;
			}
		}

		@Override
		public PreferenceStore.Editor edit() {
			return new FileStoreEditor();
		}

		public void setMap(Map map) {
			if (map != null) {
				synchronized (this) {
					this.map = map;
				}
			}
		}

		public void setStale(boolean stale) {
			synchronized (this) {
				this.stale = stale;
			}
		}

		@Override
		public boolean exists() {
			return file != null && new File(file.getAbsolutePath()).exists();
		}

		public boolean isStale() {
			synchronized (this) {
				return stale;
			}
		}

		@Override
		public Map<String, ?> getAll() {
			synchronized (this) {
				// Returns a shallow copy, so later commits do not change a map the caller already
				// holds.
				return new HashMap(map);
			}
		}

		@Override
		public long getLong(String key, long defValue) {
			synchronized (this) {
				// A value of a different type stored under the key throws ClassCastException.
				Long value = (Long) map.get(key);
				if (value == null) {
					value = defValue;
				}
				return value;
			}
		}

		@Override
		public String getString(String key, String defValue) {
			synchronized (this) {
				String value = (String) map.get(key);
				if (value == null) {
					value = defValue;
				}
				return value;
			}
		}

		public final class FileStoreEditor implements PreferenceStore.Editor {
			/**
			 * One entry per key, with the last call winning, so a put after a remove of the same
			 * key cancels the removal.
			 */
			private final Map<String, Object> modified = new HashMap<String, Object>();
			private boolean clear = false;

			// the editor itself marks a key for removal
			@Override
			public PreferenceStore.Editor remove(String key) {
				// A later put for the same key replaces this marker.
				synchronized (this) {
					modified.put(key, this);
					return this;
				}
			}

			@Override
			public PreferenceStore.Editor putFloat(String key, float value) {
				synchronized (this) {
					modified.put(key, value);
					return this;
				}
			}

			@Override
			public PreferenceStore.Editor putInt(String key, int value) {
				synchronized (this) {
					modified.put(key, value);
					return this;
				}
			}

			@Override
			public PreferenceStore.Editor putLong(String key, long value) {
				synchronized (this) {
					modified.put(key, value);
					return this;
				}
			}

			@Override
			public PreferenceStore.Editor putString(String key, String value) {
				synchronized (this) {
					modified.put(key, value);
					return this;
				}
			}

			@Override
			public PreferenceStore.Editor putBoolean(String key, boolean value) {
				synchronized (this) {
					modified.put(key, value);
					return this;
				}
			}

			@Override
			public PreferenceStore.Editor clear() {
				synchronized (this) {
					// Applied at commit before the staged changes, so puts made with the same
					// editor survive the clear.
					clear = true;
					return this;
				}
			}

			@Override
			public boolean commit() {
				boolean hasListeners;
				List<String> keysModified = null;
				Set<PreferenceStore.OnChangeListener> listenersKeys = null;
				boolean written = false;
				synchronized (FileStoreManager.getLock()) {
					hasListeners = FileStore.getListeners(FileStore.this).size() > 0;
					if (hasListeners) {
						keysModified = new ArrayList<String>();
						Set<PreferenceStore.OnChangeListener> keys = FileStore.getListeners(
								FileStore.this).keySet();
						listenersKeys = new HashSet<PreferenceStore.OnChangeListener>(keys);
					}
					synchronized (this) {
						synchronized (FileStore.this) {
						if (clear) {
							FileStore.getMap(FileStore.this).clear();
							clear = false;
						}
						for (Map.Entry<String, Object> entry : modified.entrySet()) {
							String key = entry.getKey();
							Object value = entry.getValue();
							if (value == this) {
								FileStore.getMap(FileStore.this).remove(key);
							} else {
								FileStore.getMap(FileStore.this).put(key, value);
							}
							if (hasListeners) {
								keysModified.add(key);
							}
						}
						modified.clear();
						}
					}
					written = FileStore.writeStore(FileStore.this);
					if (written) {
						// Marks the store stale so the next getFileStore rereads the file.
						setStale(true);
					}
				}
				if (hasListeners) {
					// Keys are reported in reverse order of how they were applied, and each
					// listener gets one call per key.
					for (int j = keysModified.size() - 1; j >= 0; j--) {
						String key = keysModified.get(j);
						for (PreferenceStore.OnChangeListener listener : listenersKeys) {
							if (listener != null) {
								listener.onChanged(FileStore.this, key);
							}

						}
					}
				}
				return written;
			}
		}
	}
}
