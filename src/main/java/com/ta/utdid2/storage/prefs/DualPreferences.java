/*
 * Keeps one set of preferences in two places, the app's private SharedPreferences and a FileStore
 * file in a directory under external storage, and keeps the two aligned. The constructor checks
 * the external storage state, opens the file store through FileStoreManager and compares a long
 * value that each copy holds under a decoded key. It then copies the whole content one way with
 * copyToFileStore or copyFromFileStore, and stamps both copies with the current time when needed.
 * putString and remove only stage changes on both editors through syncEditors; nothing is stored
 * until commit writes the local editor, then the external one, and reloads both stores.
 */
package com.ta.utdid2.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.common.util.StringUtils;

import app.build.config.StringCipher;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class DualPreferences {

	private SharedPreferences m_localPrefs = null;
	private PreferenceStore m_externalPrefs = null;
	private String m_prefName = "";
	private String m_externalDirName = "";
	/**
	 * Created lazily by syncEditors and kept across calls, so staged edits build up until commit
	 * runs.
	 */
	private SharedPreferences.Editor m_localEditor = null;
	private PreferenceStore.Editor m_externalEditor = null;
	private boolean m_enabled = false;
	private boolean m_externalReadable = false;
	private boolean m_externalWritable = false;
	private Context mContext = null;
	private FileStoreManager m_storeManager = null;
	/**
	 * Reverses the copy rules in the constructor and stops commit from writing the local time
	 * value.
	 */
	private boolean m_preferLocal = false;
	
	public DualPreferences(Context context, String externalDirName, String prefName, boolean enable, boolean preferLocal) {
		m_enabled = enable;
		m_preferLocal = preferLocal;
		m_prefName = prefName;
		m_externalDirName = externalDirName;
		mContext = context;

		// Without a context there is no local copy, and its time counts as 0.
		long localMs = 0;
		if (mContext != null){
			m_localPrefs = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			localMs = m_localPrefs.getLong(StringCipher.decode(""), 0);
		} else {
			localMs = 0;
		}
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The first decoded state allows reading and writing and the second allows reading only. A
		// null or empty state, or any other state, marks external storage unusable, so the sync
		// block below is skipped.
		if (!StringUtils.isEmpty(state)) {
			if (state.equals(StringCipher.decode(""))) {
				m_externalWritable = true;
				m_externalReadable = true;
			} else if (state.equals(StringCipher.decode(""))) {
				m_externalWritable = false;
				m_externalReadable = true;
			} else {
				m_externalWritable = false;
				m_externalReadable = false;
			}
		} else {
			m_externalWritable = false;
			m_externalReadable = false;
		}

		// bring the local and the external copy in line, driven by their stored timestamps
		long externalSdcardMs = 0;
		// The do/while(false) lets any break skip the rest of the sync while still reaching the
		// stamping step after the loop.
		do {
			if ((!m_externalReadable && !m_externalWritable) || mContext == null
					|| StringUtils.isEmpty(externalDirName)) {
				break;
			}

			m_storeManager = openStoreManager(externalDirName);
			if (m_storeManager != null) {
				try {
					m_externalPrefs = m_storeManager.getFileStore(prefName,
							Context.MODE_PRIVATE);
					externalSdcardMs = m_externalPrefs.getLong(StringCipher.decode(""), 0);
				} catch (Exception ex) {
					externalSdcardMs = 0;
					break;
				}
				// When the local copy is not preferred, the side with the larger time wins, and a
				// tie copies local to external. Example: local 200 and external 100 copy local
				// out; local 100 and external 200 copy external in.
				if (!preferLocal) {
					try {
						if (localMs > externalSdcardMs) {
							copyToFileStore(m_localPrefs, m_externalPrefs);
							// The store is fetched again because a successful commit marks the
							// cached store stale, so getFileStore rereads the file that was just
							// written.
							m_externalPrefs = m_storeManager.getFileStore(prefName,
									Context.MODE_PRIVATE);
						} else if (localMs < externalSdcardMs) {
							copyFromFileStore(m_externalPrefs, m_localPrefs);
							m_localPrefs = mContext.getSharedPreferences(prefName,
									Context.MODE_PRIVATE);
						} else {
							copyToFileStore(m_localPrefs, m_externalPrefs);
							m_externalPrefs = m_storeManager.getFileStore(prefName,
									Context.MODE_PRIVATE);
						}
					} catch (Exception ex) {
					}
				} else {
					// When the local copy is preferred, the smaller non-zero time wins and 0
					// counts as absent. Example: local 100 and external 200 copy local out; local
					// 0 and external 200 copy external in.
					try {
						localMs = m_localPrefs.getLong(StringCipher.decode(""), 0);
						externalSdcardMs = m_externalPrefs.getLong(StringCipher.decode(""), 0);
						if (localMs < externalSdcardMs && localMs > 0) {
							copyToFileStore(m_localPrefs, m_externalPrefs);
							m_externalPrefs = m_storeManager.getFileStore(prefName,
									Context.MODE_PRIVATE);
						} else if (localMs > externalSdcardMs
								&& externalSdcardMs > 0) {
							copyFromFileStore(m_externalPrefs, m_localPrefs);
							m_localPrefs = mContext.getSharedPreferences(prefName,
									Context.MODE_PRIVATE);
						} else if (localMs == 0 && externalSdcardMs > 0) {
							copyFromFileStore(m_externalPrefs, m_localPrefs);
							m_localPrefs = mContext.getSharedPreferences(prefName,
									Context.MODE_PRIVATE);
						} else if (externalSdcardMs == 0 && localMs > 0) {
							copyToFileStore(m_localPrefs, m_externalPrefs);
							m_externalPrefs = m_storeManager.getFileStore(prefName,
									Context.MODE_PRIVATE);
						} else if (localMs == externalSdcardMs) {
							copyToFileStore(m_localPrefs, m_externalPrefs);
							m_externalPrefs = m_storeManager.getFileStore(prefName,
									Context.MODE_PRIVATE);
						}
					} catch (Exception ex) {
					}
				}
			}
		} while (false);

		// The times checked here were read before any copy. When they differed, or both were 0,
		// both copies get the same new time. When the local copy is preferred, stamping happens
		// only if both were 0.
		if (localMs != externalSdcardMs || (localMs == 0 && externalSdcardMs == 0)) {
			long now = System.currentTimeMillis();
			if (!m_preferLocal || (m_preferLocal && localMs == 0 && externalSdcardMs == 0)) {
				if (m_localPrefs != null) {
					SharedPreferences.Editor e = m_localPrefs.edit();
					e.putLong(StringCipher.decode(""), now);
					e.commit();
				}
				try {
					if (m_externalPrefs != null) {
						PreferenceStore.Editor e = m_externalPrefs.edit();
						e.putLong(StringCipher.decode(""), now);
						e.commit();
					}
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Also keeps the manager in m_storeManager, which commit later uses to reload the store.
	 */
	private FileStoreManager openStoreManager(String dirName) {
		File dir = ensureExternalDir(dirName);
		if (dir != null) {
			m_storeManager = new FileStoreManager(dir.getAbsolutePath());
			return m_storeManager;
		}
		return null;
	}

	/**
	 * The path is built from the storage root, the separator and dirName using a decoded format
	 * pattern. Missing parent directories are created as well.
	 */
	private File ensureExternalDir(String dirName) {
		File file = Environment.getExternalStorageDirectory();
		if (file != null) {
			String dir = String.format(StringCipher.decode(""),
					file.getAbsolutePath(), File.separator, dirName);
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			return dirFile;

		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private void copyToFileStore(SharedPreferences src, PreferenceStore dst) {
		if (src == null || dst == null) {
			return;
		}

		PreferenceStore.Editor editor = dst.edit();
		if (editor != null) {
			editor.clear();
			Map<String, ?> datas = src.getAll();
			Set<String> keys = datas.keySet();
			for (String key : keys) {
				Object o = datas.get(key);
				if (o instanceof String) {
					editor.putString(key, (String) o);
				} else if (o instanceof Integer) {
					editor.putInt(key, (Integer) o);
				} else if (o instanceof Long) {
					editor.putLong(key, (Long) o);
				} else if (o instanceof Float) {
					editor.putFloat(key, (Float) o);
				} else if (o instanceof Boolean) {
					editor.putBoolean(key, (Boolean) o);
				}
			}

			// Any exception thrown by commit is ignored, so a failed copy leaves the store as it
			// was.
			try {
				editor.commit();
			} catch (Exception e) {
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void copyFromFileStore(PreferenceStore src, SharedPreferences dst) {
		if (src == null || dst == null) {
			return;
		}

		SharedPreferences.Editor editor = dst.edit();
		if (editor != null) {
			editor.clear();
			Map<String, ?> datas = src.getAll();
			Set<String> keys = datas.keySet();
			for (String key : keys) {
				Object o = datas.get(key);
				if (o instanceof String) {
					editor.putString(key, (String) o);
				} else if (o instanceof Integer) {
					editor.putInt(key, (Integer) o);
				} else if (o instanceof Long) {
					editor.putLong(key, (Long) o);
				} else if (o instanceof Float) {
					editor.putFloat(key, (Float) o);
				} else if (o instanceof Boolean) {
					editor.putBoolean(key, (Boolean) o);
				}
			}

			editor.commit();
		}
	}

	/**
	 * The external editor is created only while storage is writable, so staged edits go to the
	 * local copy alone otherwise.
	 */
	private void syncEditors() {
		if (m_localEditor == null && m_localPrefs != null) {
			m_localEditor = m_localPrefs.edit();
		}
		if (m_externalWritable && m_externalEditor == null
				&& m_externalPrefs != null) {
			m_externalEditor = m_externalPrefs.edit();
		}

		checkAndCommit();
	}

	// commits again when the external store file has gone missing
	private boolean checkAndCommit() {
		// Returns true only when an external store is open and its file still exists. A commit
		// here rewrites the file from the editor and the in-memory map.
		if (m_externalPrefs != null) {
			if (!m_externalPrefs.exists()) {
				commit();
				return false;
			} else {
				return true;
			}
		}else{
			return false;
		}
	}

	/**
	 * Returns false when the local commit fails, or when the external commit returns false or
	 * throws. External storage in any other state does not change the result.
	 */
	public boolean commit() {
		long nowMs = System.currentTimeMillis();
		boolean isLocalWriteSucess = true;
		if (m_localEditor != null) {
			if (!m_preferLocal && m_localPrefs != null) {
				m_localEditor.putLong(StringCipher.decode(""), nowMs);
			}
			isLocalWriteSucess = m_localEditor.commit();
		}
		
		// Reloads the local preferences so that later reads see what was just committed.
		if (m_localPrefs != null && mContext != null) {
			m_localPrefs = mContext.getSharedPreferences(m_prefName,
					Context.MODE_PRIVATE);
		}
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (!StringUtils.isEmpty(state)) {
			if (state.equals(StringCipher.decode(""))) {
				// When storage has become writable since construction, the store is opened now and
				// filled in one direction by m_preferLocal. It gets a fresh editor, so edits
				// staged before this point reach only the local copy.
				if (m_externalPrefs == null) {
					FileStoreManager storeManager = openStoreManager(m_externalDirName);
					if (storeManager != null) {
						m_externalPrefs = storeManager
								.getFileStore(m_prefName,
										Context.MODE_PRIVATE);
						if(!m_preferLocal){
							copyToFileStore(m_localPrefs, m_externalPrefs);
						}else{
							copyFromFileStore(m_externalPrefs, m_localPrefs);
						}
						
						m_externalEditor = m_externalPrefs.edit();
					}
				} else {
					try{
						if (m_externalEditor != null && !m_externalEditor.commit()) {
							isLocalWriteSucess = false;
						}
					}catch(Exception e){
						isLocalWriteSucess = false;
					}
				}
			}
			// Reloads the external store so that getString sees the data written to the file.
			if (state.equals(StringCipher.decode(""))
					|| (state.equals(StringCipher.decode("")) && m_externalPrefs != null)) {
				try {
					if (m_storeManager != null) {
						m_externalPrefs = m_storeManager.getFileStore(
							m_prefName, Context.MODE_PRIVATE);
					}
				} catch (Exception e) {
				}
			}
		}

		return isLocalWriteSucess;
	}

	/**
	 * Reads the stored data only, so staged edits are not visible before commit. An empty local
	 * value falls through to the external copy, and the method returns "" when neither store
	 * exists.
	 */
	public String getString(String key) {
		String value = null;
		checkAndCommit();
		if (m_localPrefs != null) {
			value = m_localPrefs.getString(key, "");
			if (!StringUtils.isEmpty(value)) {
				return value;
			}
		}
		if (m_externalPrefs != null) {
			value = m_externalPrefs.getString(key, "");
			return value;
		}
		return "";
	}

	public void putString(String key, String value) {
		// Empty keys and the decoded reserved key are ignored, which keeps callers from
		// overwriting it.
		if (StringUtils.isEmpty(key) || key.equals(StringCipher.decode(""))) {
			return;
		}

		syncEditors();

		if (m_localEditor != null) {
			m_localEditor.putString(key, value);
		}

		if (m_externalEditor != null) {
			m_externalEditor.putString(key, value);
		}
	}

	public void remove(String key) {
		// Uses the same reserved key check as putString. The removal is only staged until commit.
		if (StringUtils.isEmpty(key) || key.equals(StringCipher.decode(""))) {
			return;
		}

		syncEditors();

		if (m_localEditor != null) {
			m_localEditor.remove(key);
		}

		if (m_externalEditor != null) {
			m_externalEditor.remove(key);
		}
	}

}
