/*
 * Input for the 4-digit teenager-mode password: digits only, at most 4. Every change is reported
 * to the listener with the current length, and reaching 4 digits also reports the code finished.
 */
package app.shared.youth.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CodeEditText extends AppCompatEditText {
    public static final int CODE_LENGTH = 4;

    public interface OnTextFinishListener {
        void onTextChanged(CharSequence text, int index);

        void onTextFinish(CharSequence text, int index);
    }

    public OnTextFinishListener listener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                listener.onTextChanged(s, s.length());
                if (s.length() == CODE_LENGTH) {
                    listener.onTextFinish(s, s.length());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }
}
