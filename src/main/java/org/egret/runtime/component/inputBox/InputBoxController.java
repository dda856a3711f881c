/*
 * Owns one hidden single-line EditText pinned to the bottom of a FrameLayout. showKeyboard and
 * updateKeyboard put text into it, and edits made by the user reach the callback as onInput. The
 * done action passes the text to onConfirm and onComplete and hides the field again. Every method
 * touches views, so each must run on the UI thread.
 */
package org.egret.runtime.component.inputBox;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The WX-style keyboard: a text field at the foot of the player's layout, raised with the soft keyboard. */
public class InputBoxController {

    public interface InputCallback {
        void onShowFailed();

        void onShowKeyboard(int resultCode);

        void onInput(String text);

        void onConfirm(String text);

        void onComplete(String text);
    }

    private final InputCallback callback;
    private final EditText editText;
    private final InputMethodManager inputManager;
    /**
     * True only while setText runs, so text set from code does not come back as onInput.
     */
    private boolean updating = false;

    public InputBoxController(FrameLayout layout, InputCallback inputCallback) {
        callback = inputCallback;
        inputManager = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = new EditText(layout.getContext());
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // afterTextChanged fires synchronously inside EditText.setText, which is exactly
                // when updating is true.
                if (!updating) {
                    callback.onInput(s.toString());
                }
            }
        });
        // actionId is not checked, so any editor action ends the input. onConfirm runs before the
        // keyboard is hidden and onComplete runs after, both with the same text.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = editText.getText().toString();
                callback.onConfirm(text);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editText.setVisibility(View.GONE);
                callback.onComplete(text);
                return true;
            }
        });
        layout.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showKeyboard(String text) {
        setText(text);
        editText.setVisibility(View.VISIBLE);
        // The checks stop at the first failure: focus, then a missing input manager, then
        // showSoftInput. On any failure the field is hidden again before onShowFailed is called.
        if (!editText.requestFocus() || inputManager == null || !inputManager.showSoftInput(editText, 0)) {
            editText.setVisibility(View.GONE);
            callback.onShowFailed();
            return;
        }
        callback.onShowKeyboard(0);
    }

    public void updateKeyboard(String text) {
        setText(text);
    }

    private void setText(String text) {
        updating = true;
        editText.setText(text);
        // Puts the cursor after the last character, e.g. at 3 for "abc", so typing appends.
        editText.setSelection(editText.length());
        updating = false;
    }
}
