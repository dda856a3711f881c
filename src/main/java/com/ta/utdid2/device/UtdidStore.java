/*
 * Keeps a 24-character device identifier in three places and keeps them in step: system settings,
 * app preferences and a backup preference store. The settings and backup entries hold an encoded
 * form produced by UtdidCipher. getInstance builds the singleton once and migrates old preference
 * keys. getValue returns the in-memory value or calls loadOrCreateUtdid, which first tries the
 * recovery chain in readUtdidFromSettings and otherwise builds new bytes, encodes them and writes
 * them to every store. Writes to system settings happen only when the permission check passes, and
 * exceptions from settings reads and writes are ignored.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.ta.utdid2.common.util.BytesUtils;
import com.ta.utdid2.common.util.KeyUtils;
import com.ta.utdid2.common.util.PhoneInfo;
import com.ta.utdid2.common.util.StringUtils;

import app.build.config.StringCipher;

import com.ta.utdid2.storage.prefs.DualPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UtdidStore {
    private static final Object lock = new Object();
    private static final String storagePath = (StringCipher.decode("") + File.separator + StringCipher.decode(""));
    private static volatile UtdidStore instance;
    private Context mContext = null;
    private String utdid = null;
    private UtdidCipher codec = null;
    /**
     * Replaced in the constructor by a formatted hash of this initial value, so the stored key is
     * never this decoded string itself.
     */
    private String settingsKey = StringCipher.decode("");
    private String fileKey = StringCipher.decode("");
    private DualPreferences backupStore = null;
    private DualPreferences preferences = null;
    /**
     * Any match anywhere in a candidate makes isValidUtdid reject it.
     */
    private Pattern nonUtdidPattern = Pattern.compile(StringCipher.decode(""));

    private UtdidStore(Context context) {
        this.mContext = context;
        this.preferences = new DualPreferences(context, storagePath, StringCipher.decode(""), false, true);
        this.backupStore = new DualPreferences(context, StringCipher.decode(""), StringCipher.decode(""), false, true);
        this.codec = new UtdidCipher();
        this.settingsKey = String.format(StringCipher.decode(""), StringUtils.toHash(this.settingsKey));
        this.fileKey = String.format(StringCipher.decode(""), StringUtils.toHash(this.fileKey));
    }

    /**
     * Double-checked locking on the volatile field means syncPreferences runs exactly once. A null
     * context before the first creation returns null. Once the instance exists, later calls ignore
     * their context and return it.
     */
    public static UtdidStore getInstance(Context context) {
        if (context != null && instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UtdidStore(context);
                    instance.syncPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the Base64 of a Mac over the input, keyed by KeyUtils and encoded without line
     * wraps, so buildUtdidBytes can fold the result into the identifier.
     */
    public static String computeMac(byte[] input) throws Exception {
        Mac mac = Mac.getInstance(StringCipher.decode(""));
        mac.init(new SecretKeySpec(KeyUtils.getKeyBytes(new byte[0]), mac.getAlgorithm()));
        return Base64.encodeToString(mac.doFinal(input), Base64.NO_WRAP);
    }

    /**
     * Valid means exactly 24 characters after removing at most one trailing newline, with no match
     * for nonUtdidPattern. Null is invalid.
     */
    private boolean isValidUtdid(String utdid) {
        if (utdid != null) {
            String temp;
            if (utdid.endsWith("\n")) {
                temp = utdid.substring(0, utdid.length() - 1);
            } else {
                temp = utdid;
            }
            if (24 == temp.length() && !this.nonUtdidPattern.matcher(temp).find()) {
                return true;
            }
        }
        return false;
    }

    // Migrates an older stored value and removes obsolete keys from the preferences.
    private void syncPreferences() {
        boolean needCommit = false;
        if (this.preferences != null) {
            // When the current key is empty, a value under an older key is migrated through
            // saveToPreferences, which validates the value and commits by itself.
            if (StringUtils.isEmpty(this.preferences.getString(StringCipher.decode("")))) {
                String deviceId = this.preferences.getString(StringCipher.decode(""));
                if (!StringUtils.isEmpty(deviceId)) {
                    saveToPreferences(deviceId);
                }
            }
            if (!StringUtils.isEmpty(this.preferences.getString(StringCipher.decode("")))) {
                this.preferences.remove(StringCipher.decode(""));
                needCommit = true;
            }
            if (!StringUtils.isEmpty(this.preferences.getString(StringCipher.decode("")))) {
                this.preferences.remove(StringCipher.decode(""));
                needCommit = true;
            }
            if (!StringUtils.isEmpty(this.preferences.getString(StringCipher.decode("")))) {
                this.preferences.remove(StringCipher.decode(""));
                needCommit = true;
            }
            // All removals share a single commit, and there is none when nothing was removed.
            if (needCommit) {
                this.preferences.commit();
            }
        }
    }

    // Layout: time (4), random (4), version bytes 3 and 0, device id hash (4), MAC hash.
    private byte[] buildUtdidBytes() throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Seconds since the epoch, truncated to int.
        int time = (int) (System.currentTimeMillis() / 1000);
        int random = new Random().nextInt();
        byte[] timeBytes = BytesUtils.getBytes(time);
        byte[] randomBytes = BytesUtils.getBytes(random);
        stream.write(timeBytes, 0, 4);
        stream.write(randomBytes, 0, 4);
        stream.write(3);
        stream.write(0);
        String deviceId;
        try {
            deviceId = PhoneInfo.getDeviceId(this.mContext);
        } catch (Exception e) {
            // Without a readable device id, a random number is hashed so that the layout keeps its
            // four bytes.
            deviceId = "" + new Random().nextInt();
        }
        stream.write(BytesUtils.getBytes(StringUtils.toHash(deviceId)), 0, 4);
        // The MAC covers the 14 bytes written so far. If getBytes yields 4 bytes here too, the
        // total is 18 bytes, which Base64 encodes to exactly 24 characters with no padding, the
        // length isValidUtdid demands.
        stream.write(BytesUtils.getBytes(StringUtils.toHash(computeMac(stream.toByteArray()))));
        return stream.toByteArray();
    }

    private void saveToPreferences(String val) {
        if (isValidUtdid(val)) {
            if (val.endsWith("\n")) {
                val = val.substring(0, val.length() - 1);
            }
            // The 24-character check is repeated after trimming, so a value with a trailing
            // newline is stored without it.
            if (24 == val.length() && this.preferences != null) {
                this.preferences.putString(StringCipher.decode(""), val);
                this.preferences.commit();
            }
        }
    }

    /**
     * Checks a decoded permission for the calling pid and uid. It gates every write to system
     * settings.
     */
    private boolean hasWritePermission() {
        if (this.mContext.checkPermission(StringCipher.decode(""), Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private String getFromPreferences() {
        String val = null;
        if (this.preferences != null) {
            val = this.preferences.getString(StringCipher.decode(""));
            // A value the codec cannot encode is treated as absent.
            if (StringUtils.isEmpty(val) || this.codec.encryptUtdid(val) == null) {
                val = null;
            }
        }
        return val;
    }

    private void saveToBackup(String val) {
        if (val != null && this.backupStore != null) {
            String prev = this.backupStore.getString(this.settingsKey);
            // Skips the commit when the backup already holds the same string.
            if (!val.equals(prev)) {
                this.backupStore.putString(this.settingsKey, val);
                this.backupStore.commit();
            }
        }
    }

    private void saveToSettings(String val) {
        if (hasWritePermission() && isValidUtdid(val)) {
            if (val.endsWith("\n")) {
                val = val.substring(0, val.length() - 1);
            }
            if (24 == val.length()) {
                String oldVal = null;
                try {
                    oldVal = Settings.System.getString(this.mContext.getContentResolver(), StringCipher.decode(""));
                } catch (Exception e) {
                }
                // Writes only when the current setting is not already valid, so an existing valid
                // identifier is never overwritten here.
                if (!isValidUtdid(oldVal)) {
                    try {
                        Settings.System.putString(this.mContext.getContentResolver(), StringCipher.decode(""), val);
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }

    private void writeSystemSettings(String val) {
        String oldVal = null;
        try {
            oldVal = Settings.System.getString(this.mContext.getContentResolver(), StringCipher.decode(""));
        } catch (Exception e) {
        }
        // Unlike saveToSettings, this overwrites any differing value. The caller must pass a
        // non-null value.
        if (!val.equals(oldVal)) {
            try {
                Settings.System.putString(this.mContext.getContentResolver(), StringCipher.decode(""), val);
            } catch (Exception e2) {
            }
        }
    }

    private void writeSystemSettingsIfPermitted(String val) {
        if (hasWritePermission() && val != null) {
            writeSystemSettings(val);
        }
    }

    public synchronized String getValue() {
        String result;
        // A null from loadOrCreateUtdid leaves the field null, so the next call runs the whole
        // load again.
        if (this.utdid != null) {
            result = this.utdid;
        } else {
            result = loadOrCreateUtdid();
        }
        return result;
    }

    public synchronized String loadOrCreateUtdid() {
        this.utdid = readUtdidFromSettings();
        if (!TextUtils.isEmpty(this.utdid)) {
            return this.utdid;
        }
        try {
            byte[] contentBytes = buildUtdidBytes();
            if (contentBytes != null) {
                // The plain Base64 form goes to preferences, while the codec-encoded bytes go to
                // system settings and to the backup.
                this.utdid = Base64.encodeToString(contentBytes, Base64.NO_WRAP);
                saveToPreferences(this.utdid);
                String cipherUtdid = this.codec.encodeUtdid(contentBytes);
                if (cipherUtdid != null) {
                    writeSystemSettingsIfPermitted(cipherUtdid);
                    saveToBackup(cipherUtdid);
                }
                return this.utdid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Recovery order: a plain identifier in settings; then a second settings value, read as a
     * settings value, as an older stored value or as a ciphered value; then preferences; then the
     * backup store. The first valid result is written back to the other stores. Null means every
     * source failed, and loadOrCreateUtdid then generates a new identifier.
     */
    public synchronized String readUtdidFromSettings() {
        String sysutdid = "";
        try {
            sysutdid = Settings.System.getString(this.mContext.getContentResolver(), StringCipher.decode(""));
        } catch (Exception e) {
        }
        if (isValidUtdid(sysutdid)) {
            return sysutdid;
        }
        String temp;
        UtdidParser parser = new UtdidParser();
        // Cleared when the second settings value is non-empty. Later steps write the encoded value
        // to settings only while it stays true, so a non-empty setting that could not be read is
        // left unchanged by them.
        boolean missingInSettings = true;
        String oldVal = null;
        try {
            oldVal = Settings.System.getString(this.mContext.getContentResolver(), StringCipher.decode(""));
        } catch (Exception e2) {
        }
        if (!StringUtils.isEmpty(oldVal)) {
            missingInSettings = false;
            temp = parser.parseSettingsValue(oldVal);
            if (isValidUtdid(temp)) {
                saveToSettings(temp);
                return temp;
            }
            // An older stored format is re-encoded and written to settings, then re-read so the
            // decryption below works on the rewritten value.
            String oldStoredValue = parser.parseStoredValue(oldVal);
            if (isValidUtdid(oldStoredValue)) {
                String cipherUtdid = this.codec.encryptUtdid(oldStoredValue);
                if (!StringUtils.isEmpty(cipherUtdid)) {
                    writeSystemSettingsIfPermitted(cipherUtdid);
                    try {
                        oldVal = Settings.System.getString(this.mContext.getContentResolver(), StringCipher.decode(""));
                    } catch (Exception e3) {
                    }
                }
            }
            temp = this.codec.decryptUtdid(oldVal);
            if (isValidUtdid(temp)) {
                this.utdid = temp;
                saveToPreferences(this.utdid);
                saveToBackup(oldVal);
                saveToSettings(this.utdid);
                return this.utdid;
            }
        }
        String prefVal = getFromPreferences();
        if (isValidUtdid(prefVal)) {
            // encryptUtdid may return null. writeSystemSettingsIfPermitted and saveToBackup both
            // skip null.
            String cipherUtdid = this.codec.encryptUtdid(prefVal);
            if (missingInSettings) {
                writeSystemSettingsIfPermitted(cipherUtdid);
            }
            saveToSettings(prefVal);
            saveToBackup(cipherUtdid);
            this.utdid = prefVal;
            return this.utdid;
        }
        String backupValue = this.backupStore.getString(this.settingsKey);
        if (!StringUtils.isEmpty(backupValue)) {
            // The backup may hold the older stored format or the ciphered form, so both parsers
            // are tried in turn.
            String verifyStoredValue = parser.parseStoredValue(backupValue);
            if (!isValidUtdid(verifyStoredValue)) {
                verifyStoredValue = this.codec.decryptUtdid(backupValue);
            }
            if (isValidUtdid(verifyStoredValue)) {
                String cipherUtdid = this.codec.encryptUtdid(verifyStoredValue);
                if (!StringUtils.isEmpty(verifyStoredValue)) {
                    this.utdid = verifyStoredValue;
                    if (missingInSettings) {
                        writeSystemSettingsIfPermitted(cipherUtdid);
                    }
                    saveToPreferences(this.utdid);
                    return this.utdid;
                }
            }
        }
        // Reached when no store yields a valid identifier.
        return null;
    }
}
