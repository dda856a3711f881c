package app.sdk.core.ui;

public class FinishRunnable implements Runnable {
    public final WebBrowserView view;

    public FinishRunnable(WebBrowserView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.activity.finish();
    }
}
