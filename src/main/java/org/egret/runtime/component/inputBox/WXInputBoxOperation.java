/*
 * Connects native code to an InputBoxController through static state. init stores a weak reference
 * to the layout. showKeyboard lazily builds a shared JSON payload and a callback, then posts to
 * the layout's thread, where it creates the controller if needed and shows the keyboard. The
 * callbacks write the latest input into the payload and send the whole JSON to native code.
 * Failures reach native code as negative codes through nativeOnShowKeyboard.
 */
package org.egret.runtime.component.inputBox;

import android.widget.FrameLayout;

import app.build.config.StringCipher;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WXInputBoxOperation {
    /**
     * Created lazily on the layout's thread inside showKeyboard; cleared by clean.
     */
    private static InputBoxController inputController;
    private static WeakReference<FrameLayout> layoutRef;
    private static InputBoxController.InputCallback inputCallback;
    /**
     * One JSON object reused by every callback; each callback overwrites one field and sends the
     * whole object, and clean does not reset it.
     */
    private static JSONObject inputData;


    public static void init(final FrameLayout layout) {
        layoutRef = new WeakReference<>(layout);
    }

    public static InputBoxController setInputController(InputBoxController controller) {
        inputController = controller;
        return inputController;
    }

    public static InputBoxController getInputController() {
        return inputController;
    }

    public static JSONObject getInputData() {
        return inputData;
    }

    public static void clean() {
        layoutRef = null;
        inputController = null;
        inputCallback = null;
    }

    public static native void nativeOnInput(String result);

    public static native void nativeOnShowKeyboard(int resultCode);

    public static native void nativeOnConfirm(String result);

    public static native void nativeOnComplete(String result);

    /**
     * Failure codes: -1 when there is no layout while the callback is being built, -5 when filling
     * the payload fails, -3 when there is no layout to post to, -4 when the layout is gone by the
     * time the task runs, and -2 when the controller reports that showing failed.
     */
    public static void showKeyboard(final String text) {
        // The callback is rebuilt only while there is no controller; once one exists, it is reused
        // with the callback it was built with.
        if (inputController == null) {
            if (layoutRef == null || layoutRef.get() == null) {
                nativeOnShowKeyboard(-1);
                return;
            }
            if (inputData == null) {
                inputData = new JSONObject();
                try {
                    inputData.put(StringCipher.decode(""), StringCipher.decode(""));
                } catch (Exception e) {
                    e.printStackTrace();
                    inputData = null;
                    nativeOnShowKeyboard(-5);
                    return;
                }
            }
            inputCallback = new InputBoxController.InputCallback() {
                @Override
                public void onShowFailed() {
                    nativeOnShowKeyboard(-2);
                }

                @Override
                public void onShowKeyboard(int resultCode) {
                    nativeOnShowKeyboard(resultCode);
                }

                @Override
                public void onInput(String input) {
                    try {
                        // put replaces the earlier value under this key, so each message carries
                        // only the latest input.
                        getInputData().put(StringCipher.decode(""), input);
                        nativeOnInput(getInputData().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfirm(String input) {
                    try {
                        getInputData().put(StringCipher.decode(""), input);
                        nativeOnConfirm(getInputData().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete(String input) {
                    try {
                        getInputData().put(StringCipher.decode(""), input);
                        nativeOnComplete(getInputData().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        if(layoutRef != null && layoutRef.get() != null){
            layoutRef.get().post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the layout's thread, because clean or garbage collection
                    // may clear the reference after the task was posted.
                    if (getLayoutRef() == null || getLayoutRef().get() == null) {
                        nativeOnShowKeyboard(-4);
                        return;
                    }
                    if (getInputController() == null) {
                        // The controller gets the callback current when the task runs, not when it
                        // was posted.
                        setInputController(new InputBoxController(getLayoutRef().get(), getInputCallback()));
                    }
                    getInputController().showKeyboard(text);
                }
            });
        }else{
            nativeOnShowKeyboard(-3);
        }
    }

    /**
     * Does nothing without a controller or layout, and reports -4 only if the layout disappears
     * after the task was posted.
     */
    public static void updateKeyboard(final String text) {
        if(inputController == null){
            return;
        }
        if (layoutRef == null || layoutRef.get() == null) {
            return;
        }
        layoutRef.get().post(new Runnable() {
            @Override
            public void run() {
                if (getLayoutRef() == null || getLayoutRef().get() == null) {
                    nativeOnShowKeyboard(-4);
                    return;
                }
                getInputController().updateKeyboard(text);
            }
        });
    }

    public static WeakReference<FrameLayout> getLayoutRef() {
        return layoutRef;
    }

    public static InputBoxController.InputCallback getInputCallback() {
        return inputCallback;
    }
}
