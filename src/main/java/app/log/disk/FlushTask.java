/*
 * Runs one trim pass of a LogTrimmer on its own thread, recording any exception through FileLogger
 * instead of letting it escape.
 */
package app.log.disk;

public final class FlushTask implements Runnable {
    public final LogTrimmer trimmer;

    public FlushTask(LogTrimmer logTrimmer) {
        this.trimmer = logTrimmer;
    }

    @Override
    public final void run() {
        try {
            LogTrimmer.trim(this.trimmer);
        } catch (Exception e) {
            FileLogger.logThrowable(e);
        }
    }
}
