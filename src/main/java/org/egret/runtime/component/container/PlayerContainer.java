/*
 * Builds the view tree once, in the constructor, and links the GLView and the input box to each
 * other. It also registers the container with WXInputBoxOperation's static state. destroy undoes
 * these steps, so each constructor call needs a matching destroy.
 */
package org.egret.runtime.component.container;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.egret.runtime.component.inputBox.InputBoxScrollView;
import org.egret.runtime.component.inputBox.WXInputBoxOperation;
import org.egret.runtime.core.GLView;

/** The player's root view: the game canvas with the text box over it, which also holds the WX keyboard. */
public class PlayerContainer extends FrameLayout {
    private final GLView glView;
    private final InputBoxScrollView inputBox;

    public PlayerContainer(Activity activity, boolean debug, boolean showLog, String gameVersion, boolean debugBreak, boolean checkAlert) {
        super(activity);
        glView = new GLView(activity, false);
        addView(glView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        inputBox = new InputBoxScrollView(activity);
        // Each side gets a reference to the other before the box is attached.
        glView.setInputBox(inputBox);
        inputBox.setFrameLayout(glView);
        // Added after the GLView, so the FrameLayout draws the input box on top of the canvas.
        addView(inputBox);

        WXInputBoxOperation.init(this);
    }

    public void pause() {
        glView.onPause();
    }

    public void resume() {
        glView.onResume();
    }

    public void destroy() {
        glView.release();
        inputBox.detach();
        WXInputBoxOperation.clean();
    }
}
