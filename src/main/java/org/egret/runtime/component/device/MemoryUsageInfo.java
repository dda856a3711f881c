/*
 * Watches process memory and answers whether the runtime should free memory. The constructor
 * registers trim callbacks, publishes itself through a static weak reference, and starts a
 * single-thread scheduler that samples total PSS every 2 seconds. lowMemory(), a static poll,
 * returns true once after each qualifying trim callback, and otherwise only when the capped
 * threshold is in force and sampled PSS has reached it. release must be called to stop sampling,
 * clear the instance and unregister callbacks. The static pass-through methods let the anonymous
 * callback and sampler classes reach private members.
 */
package org.egret.runtime.component.device;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import app.build.config.StringCipher;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.egret.runtime.core.JNIShell;

public class MemoryUsageInfo {
    /**
     * Set only on 32-bit devices, from readTotalMemory, capped at 3000000; it stays 0 on 64-bit
     * devices.
     */
    private long memoryThreshold = 0;
    private long currentPss = 0;
    /**
     * Single-element pid array passed to getProcessMemoryInfo. It is filled with the pid only on
     * 32-bit devices and holds 0 otherwise.
     */
    private int[] pidHolder = new int[1];
    private ActivityManager activityManager;
    private ScheduledExecutorService executor;
    /**
     * Static lock shared by every instance; it guards currentPss between the sampler thread and
     * shouldTrim.
     */
    private static final Object lock = new Object();
    /**
     * Set by trim callbacks and cleared by shouldTrim, outside the lock.
     */
    private boolean trimRequested = false;
    private boolean is32Bit = true;
    /**
     * True only when total memory exceeded the cap; only then can the PSS comparison report low
     * memory.
     */
    private boolean memoryCapped = false;
    /**
     * Weak, so the static access does not keep the object alive. Callbacks and the sampler check
     * it on every run and do nothing once it is cleared or set to null by release.
     */
    private static WeakReference<MemoryUsageInfo> instance;

    private ComponentCallbacks2 componentCallbacks = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            if (MemoryUsageInfo.getInstance() == null || MemoryUsageInfo.getInstance().get() == null) {
                return;
            }
            MemoryUsageInfo.handleTrimLevel(MemoryUsageInfo.getInstance().get(), level);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }
    };

    public MemoryUsageInfo(Context ctx) {
        activityManager = (ActivityManager) ctx.getSystemService(StringCipher.decode(""));
        int pid = android.os.Process.myPid();
        is32Bit = !is64BitDevice();
        memoryCapped = false;
        if (is32Bit) {
            memoryThreshold = readTotalMemory();
            // For example, a total of 4000000 becomes a threshold of 3000000 with memoryCapped
            // true. A total of 2000000 keeps a threshold of 2000000, but memoryCapped stays false,
            // so the PSS check never fires.
            if (memoryThreshold > 3000000) {
                memoryThreshold = 3000000;
                memoryCapped = true;
            }
            pidHolder[0] = pid;
        }
        ctx.registerComponentCallbacks(componentCallbacks);
        instance = new WeakReference(this);
        executor = Executors.newScheduledThreadPool(1);
        // The first sample is taken 2 seconds after construction and then one every 2 seconds. It
        // stores the total PSS of the first returned entry.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (MemoryUsageInfo.getInstance() == null || MemoryUsageInfo.getInstance().get() == null) {
                    return;
                }
                MemoryUsageInfo instance = MemoryUsageInfo.getInstance().get();
                MemoryUsageInfo.setCurrentPss(instance, MemoryUsageInfo.getActivityManager(instance).getProcessMemoryInfo(MemoryUsageInfo.getPidHolder(MemoryUsageInfo.this))[0].getTotalPss());
            }
        }, 2, 2, TimeUnit.SECONDS);
    }

    private void setCurrentPss(long size) {
        synchronized (lock) {
            currentPss = size;
        }
    }

    public static void setCurrentPss(MemoryUsageInfo c, long size) {
        c.setCurrentPss(size);
    }

    public static int[] getPidHolder(MemoryUsageInfo c) {
        return c.pidHolder;
    }

    /**
     * Reads the decoded file until a line contains the decoded marker. It keeps the text before
     * the decoded separator, splits that on spaces, and parses the last token. If no line matches,
     * line is null, the split throws, a warning is logged and 0 is returned. A non-numeric token
     * ends the same way.
     */
    private long readTotalMemory() {
        long totalMemory = 0;
        try {
            String line = null;
            BufferedReader reader = new BufferedReader(new FileReader(StringCipher.decode("")), 8192);
            line = reader.readLine();
            while (line != null) {
                if (line.contains(StringCipher.decode(""))) {
                    break;
                }
                line = reader.readLine();
            }
            reader.close();
            String[] parts = line.split(StringCipher.decode(""))[0].split(" ");
            totalMemory = Integer.parseInt(parts[parts.length - 1]);
        } catch (Exception ex) {
            Log.w(StringCipher.decode(""), StringCipher.decode(""));
        }
        return totalMemory;
    }

    public static WeakReference<MemoryUsageInfo> getInstance() {
        return instance;
    }

    public static ActivityManager getActivityManager(MemoryUsageInfo c) {
        return c.activityManager;
    }

    private long getCurrentPss() {
        synchronized (lock) {
            return currentPss;
        }
    }

    private void handleTrimLevel(int level) {
        // All six listed levels (three running levels, background, moderate and complete) set the
        // same flag; any other level is ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            requestTrim();

        } else if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
                || level == ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            requestTrim();

        } else if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            requestTrim();
        }
    }

    public static void handleTrimLevel(MemoryUsageInfo c, int level) {
        c.handleTrimLevel(level);
    }

    private void requestTrim() {
        trimRequested = true;
    }

    private boolean is64BitDevice() {
        return JNIShell.deviceIs64Bit();
    }

    private boolean shouldTrim() {
        boolean result = false;
        // A pending trim request takes priority and is consumed, so each callback produces exactly
        // one true.
        if (trimRequested) {
            trimRequested = false;
            result = true;
        } else {
            result = memoryCapped && getCurrentPss() >= memoryThreshold;
        }
        return result;
    }

    public static boolean lowMemory() {
        // Returns false when no instance exists or after release.
        if (instance == null || instance.get() == null) {
            return false;
        }
        return instance.get().shouldTrim();
    }

    public void release(Context ctx) {
        // Stops the periodic sampling. Clearing instance makes lowMemory return false. Unregister
        // failures are only printed.
        executor.shutdown();
        instance = null;
        try {
            ctx.unregisterComponentCallbacks(componentCallbacks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
