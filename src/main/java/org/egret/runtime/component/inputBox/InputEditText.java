/*
 * An EditText that reports user edits to InputBoxOperation and takes text pushed from the script
 * side without echoing it back, using the last pushed text as a marker. Before the keyboard sees
 * the back key, it calls a static no-argument method that was looked up by reflection at
 * construction. applyStyle sets size, length limit, background, width and input type each time the
 * box is shown.
 */
package org.egret.runtime.component.inputBox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.build.config.StringCipher;

import java.lang.reflect.Method;

import org.egret.runtime.component.device.DeviceInfo;

public class InputEditText extends EditText {
    /**
     * The last text set from script, or read just before such a set; the watcher skips reporting
     * when the current text equals it.
     */
    private String lastText = "";
    /**
     * Null when the reflective lookup failed, in which case the back key is only logged.
     */
    private Method method;
    public InputEditText(Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        this.setLayoutParams(layoutParams);
        // Stops the keyboard from opening its full-screen editor, so the box itself stays visible.
        this.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        this.setLineSpacing(0,0.9f);
        initMethod();

    }

    /**
     * Makes sure the watcher is added only once across repeated applyStyle calls.
     */
    public boolean listenerAdded = false;

    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Compares the whole text: after script sets "abc", typing "d" reports "abcd", but
            // editing back to exactly "abc" is not reported.
            String now = getText().toString();
            if(now.equals(lastText))
                return;
            InputBoxOperation.updateText(now);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    private void clearInputFocus(int keyCode){
        Log.d(StringCipher.decode(""),StringCipher.decode("")+keyCode);
        // On the back key, call the method looked up in initMethod
        if(KeyEvent.KEYCODE_BACK == keyCode){
            if(method != null){
                try{
                    // A null receiver works because the method is static; any failure is printed.
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void initMethod(){
        try {
            // The class is loaded with this class's loader and without being initialised.
            Class clazz = Class.forName(StringCipher.decode(""), false, getClass().getClassLoader());
            method = clazz.getDeclaredMethod(StringCipher.decode(""));
            method.setAccessible(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        clearInputFocus(keyCode);
        // Returning false lets the key event continue to the keyboard and normal handling.
        return false;
    }

    public void setTextFromJS(String text){
        // If the text already matches, setText is skipped, so no watcher event fires at all.
        lastText = getText().toString();
        if(lastText.equals(text)){
            return;
        }
        // lastText is updated before setText, so the watcher sees equal text and does not report
        // it.
        lastText = text;
        setText(text);
    }

    @SuppressLint("NewApi")
    public void applyStyle(double width, double height, double textSize, int gravity, boolean isMultiLine, String fontFamily, int maxLength) {
        // The size is in raw pixels because the caller has already scaled it.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);

        // A maxLength of zero or less replaces the filters with an empty array, which removes any
        // limit.
        if (maxLength > 0) {
            this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            this.setFilters(new InputFilter[0]);
        }
        setIncludeFontPadding(false);
        this.setPadding(0, 0, 0, 0);
        if(DeviceInfo.getBuildVersion()>= Build.VERSION_CODES.JELLY_BEAN){
            this.setBackground(null);
        }else{
            this.setBackgroundDrawable(null);
        }
        if(!listenerAdded){
            listenerAdded = true;
            addTextChangedListener(textWatcher);
        }
        this.setWidth((int)width);
        if (isMultiLine) {
            this.setImeOptions(EditorInfo.IME_ACTION_NONE);
            this.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
            // Height is bounded only in multiline mode; single-line mode relies on one line.
            this.setMaxHeight((int) height);
        } else {
            this.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // In single-line mode the fontFamily value picks the input type: one value gives a
            // password field, another gives a signed decimal number field, and anything else gives
            // plain text.
            this.setInputType(fontFamily.equals(StringCipher.decode("")) ?
                    EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT :
                    fontFamily.equals(StringCipher.decode(""))
                            ?
                            EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_CLASS_NUMBER
                            :
                            EditorInfo.TYPE_CLASS_TEXT);
            this.setMaxLines(1);
        }
        this.setGravity(gravity);
    }
}
