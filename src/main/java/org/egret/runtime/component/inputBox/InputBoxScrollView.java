/*
 * Places a single InputEditText, wrapped in a ScrollView, over the GLView to edit text natively,
 * driven by JSON from the engine. setFrameLayout must run first: it stores a weak reference to the
 * GLView, adds the edit text and registers the view with InputBoxOperation. Without that
 * reference, show, hide, applyTextStyle and updatePosition skip all UI work. show parses and
 * scales the box geometry, then posts layout, styling, focus and the soft keyboard to the GLView's
 * thread. hide reverses that and tells native code that editing ended.
 */
package org.egret.runtime.component.inputBox;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import app.build.config.StringCipher;

import java.lang.ref.WeakReference;

import org.egret.runtime.core.GLView;
import org.json.JSONObject;

public class InputBoxScrollView extends ScrollView {
    /**
     * Box geometry is already multiplied by the scale factors in show: x and width by scaleX, y
     * and height by scale.
     */
    private double boxX;
    private double boxY;
    private double boxWidth;
    private double boxHeight;
    private double fontSize;
    /**
     * Holds one horizontal gravity combined with one vertical gravity.
     */
    private int gravity;
    private String fontFamily;
    private int maxLength;
    private int fontColor;
    /**
     * Vertical scale kept from show so that updatePosition can scale a new y the same way.
     */
    private float scale;
    /**
     * Weak, so this view does not keep the GLView alive; it stays null until setFrameLayout runs.
     */
    private WeakReference<GLView> playerRef;
    /**
     * Set by show and cleared by hide, so repeated hide calls do nothing.
     */
    private boolean showing;
    private final String firstKey = StringCipher.decode("");
    private final String secondKey = StringCipher.decode("");
    private final String thirdKey = StringCipher.decode("");
    private final String fourthKey = StringCipher.decode("");
    private final String fifthKey = StringCipher.decode("");
    private final String sixthKey = StringCipher.decode("");
    private final String seventhKey = StringCipher.decode("");
    private final String eighthKey = StringCipher.decode("");
    private final String ninthKey = StringCipher.decode("");
    private final String tenthKey = StringCipher.decode("");
    private final String eleventhKey = StringCipher.decode("");
    private final int defaultColor= 0xFF000000;
    private InputEditText inputEditText;


    public InputBoxScrollView(Context context) {
        super(context);
        this.showing = false;
        inputEditText = new InputEditText(context);
    }


    /**
     * Only unregisters from InputBoxOperation; it does not remove this view from its parent.
     */
    public void detach() {
        InputBoxOperation.setEdittextLayout(null);
    }

    public void setPosition(double x, double y) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Subtracting the view's own padding puts the text area, not the scroll view's edge, at
        // the box position; x is rounded (10.6 gives 11) and y is truncated.
        layoutParams.setMargins((int) (x + 0.5) + (-1) * getPaddingLeft(), (int) y + (-1) * getPaddingTop(), -1, -1);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Runs on the GLView's thread. If the JSON lacks a colour, the current text colour is kept; if
     * it lacks text, or parsing fails, the box is set to empty text. The caret is moved to the end
     * of the text.
     */
    public void applyTextStyle(final String json) {
        if(playerRef== null || playerRef.get() == null)
            return;
        playerRef.get().post(new Runnable() {
            public void run() {
                JSONObject jsonObject;
                int textColor = getInputEditText().getCurrentTextColor();
                String textContent = "";
                try {
                    // The string is encoded with the named charset and decoded with the platform
                    // default before parsing.
                    jsonObject = new JSONObject(new String(json.getBytes(StringCipher.decode(""))));
                    if (jsonObject.has(StringCipher.decode("")))
                        textColor = jsonObject.getInt(StringCipher.decode(""));
                    if (jsonObject.has(StringCipher.decode("")))
                        textContent = jsonObject.getString(StringCipher.decode(""));
                    // A colour without alpha is made opaque
                    if ((textColor & 0xFF000000) == 0)
                        textColor = textColor | 0xFF000000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getInputEditText().setTextColor(textColor);
                // setTextFromJS records this text as the last known text, so the text watcher does
                // not report it back as user input.
                getInputEditText().setTextFromJS(textContent);
                getInputEditText().setSelection(textContent.length());
            }
        });
    }

    /**
     * scaleX scales x, width and font size, while scale scales y and height; x 100 with scaleX 1.5
     * gives 150. Every key read below is required, and a missing one throws, so nothing is shown,
     * yet showing is still set to true.
     */
    public void show(final String json, final float scaleX, final float scale, final float offsetX, final float offsetY, final boolean multiline) {
        this.scale = scale;
        try {
            JSONObject jsonObject = new JSONObject(new String(json.getBytes(StringCipher.decode(""))));
            this.fontFamily = jsonObject.getString(StringCipher.decode(""));
            this.maxLength = jsonObject.getInt(StringCipher.decode(""));

            this.boxX = jsonObject.getDouble(StringCipher.decode("")) * scaleX;
            this.boxY = jsonObject.getDouble(StringCipher.decode("")) * scale;
            this.boxWidth = jsonObject.getDouble(StringCipher.decode("")) * scaleX;
            this.boxHeight = jsonObject.getDouble(StringCipher.decode("")) * scale;
            this.fontSize = jsonObject.getDouble(StringCipher.decode("")) * scaleX;
            this.fontColor = jsonObject.getInt(StringCipher.decode(""));

            if ((this.fontColor & 0xFF000000) == 0)
                this.fontColor = this.fontColor | 0xFF000000;
            String align = jsonObject.getString(StringCipher.decode(""));
            String verticalAlign = jsonObject.getString(StringCipher.decode(""));
            // Two recognised horizontal values map to centre and right, and anything else gives
            // left; vertical values work the same way, with top as the fallback.
            if (align.equals(StringCipher.decode("")))
                this.gravity = Gravity.CENTER_HORIZONTAL;
            else if (align.equals(StringCipher.decode("")))
                this.gravity = Gravity.RIGHT;
            else
                this.gravity = Gravity.LEFT;

            if (verticalAlign.equals(StringCipher.decode("")))
                this.gravity = this.gravity | Gravity.CENTER_VERTICAL;
            else if (verticalAlign.equals(StringCipher.decode("")))
                this.gravity = this.gravity | Gravity.BOTTOM;
            else
                this.gravity = this.gravity | Gravity.TOP;
            // Without a live GLView the fields are updated but nothing is shown.
            if(playerRef != null && playerRef.get() != null) {
                playerRef.get().post(new Runnable() {
                    public void run() {
                        setPosition(boxX, boxY);
                        getInputEditText().applyStyle(boxWidth, boxHeight, fontSize, gravity, multiline, fontFamily, maxLength);
                        getInputEditText().setTextColor(fontColor);
                        setVisibility(VISIBLE);
                        // The edit text takes focus before showSoftInput, because the keyboard
                        // attaches to the focused view.
                        getInputEditText().requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getInputEditText().getContext().getSystemService(StringCipher.decode(""));
                        inputManager.showSoftInput(getInputEditText(), 0);
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        this.showing = true;
    }

    public void hide() {
        if (!this.showing)
            return;
        this.showing = false;
        if(playerRef != null && playerRef.get() != null) {
            playerRef.get().post(new Runnable() {
                public void run() {
                    final InputMethodManager inputManager = (InputMethodManager) getInputEditText().getContext().getSystemService(StringCipher.decode(""));
                    inputManager.hideSoftInputFromWindow(getInputEditText().getWindowToken(), 0);
                    setVisibility(INVISIBLE);
                }
            });
        }
        // The native exit is signalled even when there is no GLView to post the hiding to.
        InputBoxOperation.nativeExitEditting();
    }

    /**
     * Keeps the x stored by show and moves only y; a missing key gives 0, and the value is
     * multiplied by the scale saved in show.
     */
    public void updatePosition(final String json) {
        if(playerRef== null || playerRef.get() == null)
            return;
        playerRef.get().post(new Runnable() {
            public void run() {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(new String(json.getBytes(StringCipher.decode(""))));
                    double yPos = jsonObject.has(StringCipher.decode("")) ? jsonObject.getDouble(StringCipher.decode("")) : 0;
                    double _y = jsonObject.has(StringCipher.decode("")) ? jsonObject.getDouble(StringCipher.decode("")) : 0;
                    setPosition(boxX, yPos * scale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Call once, since adding the same edit text a second time makes addView throw.
     */
    public void setFrameLayout(GLView view) {
        playerRef = new WeakReference<>(view);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setVerticalScrollBarEnabled(false);
        this.addView(inputEditText);
        InputBoxOperation.setEdittextLayout(this);
        // Starts invisible until show makes it visible.
        this.setVisibility(INVISIBLE);

    }

    private InputEditText getInputEditText(){
        return inputEditText;
    }

}
