// Stand-in for NumberPickerView (cn.com.cesgroup.numpickerview): a quantity picker, "−" [number] "+", built
// in code. The number stays within the minimum and the smaller of the maximum and the inventory; a step
// or an entry beyond a limit is held at it and reported through OnClickInputListener (inventory, maximum
// or minimum). Every change of the number field is passed to OnInputNumberListener.
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPickerView extends LinearLayout {

    public interface OnInputNumberListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnClickInputListener {
        void onWarningForInventory(int inventory);

        void onWarningMinInput(int minValue);

        void onWarningMaxInput(int maxValue);
    }

    private final EditText mNumberText;
    private int mMinDefaultNum = 0;
    private int mMaxValue = Integer.MAX_VALUE;
    private int mCurrentInventory = Integer.MAX_VALUE;
    private boolean mSettingText;
    private OnInputNumberListener mInputNumberListener;
    private OnClickInputListener mClickInputListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        TextView minus = button("−", pad);
        minus.setOnClickListener(v -> step(-1));
        addView(minus);

        mNumberText = new EditText(context);
        mNumberText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumberText.setGravity(Gravity.CENTER);
        mNumberText.setMinEms(2);
        mNumberText.setText(String.valueOf(mMinDefaultNum));
        mNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mInputNumberListener != null) mInputNumberListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mInputNumberListener != null) mInputNumberListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mSettingText) checkInput(s.toString());
                if (mInputNumberListener != null) mInputNumberListener.afterTextChanged(s);
            }
        });
        addView(mNumberText);

        TextView plus = button("+", pad);
        plus.setOnClickListener(v -> step(1));
        addView(plus);
    }

    private TextView button(String text, int pad) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(20);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public NumberPickerView setOnInputNumberListener(OnInputNumberListener listener) {
        mInputNumberListener = listener;
        return this;
    }

    public NumberPickerView setmOnClickInputListener(OnClickInputListener listener) {
        mClickInputListener = listener;
        return this;
    }

    public NumberPickerView setCurrentNum(int currentNum) {
        setNumber(currentNum);
        return this;
    }

    public NumberPickerView setMinDefaultNum(int minDefaultNum) {
        mMinDefaultNum = minDefaultNum;
        if (currentNumber() < minDefaultNum) setNumber(minDefaultNum);
        return this;
    }

    public NumberPickerView setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        return this;
    }

    public NumberPickerView setCurrentInventory(int inventory) {
        mCurrentInventory = inventory;
        return this;
    }

    private int currentNumber() {
        try {
            return Integer.parseInt(mNumberText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return mMinDefaultNum;
        }
    }

    private void step(int delta) {
        int target = currentNumber() + delta;
        if (delta > 0 && warnAbove(target)) return;
        if (delta < 0 && target < mMinDefaultNum) {
            if (mClickInputListener != null) mClickInputListener.onWarningMinInput(mMinDefaultNum);
            return;
        }
        setNumber(target);
    }

    /** Reports a number above the inventory or the maximum; true if it was one. */
    private boolean warnAbove(int number) {
        if (number > mCurrentInventory && mCurrentInventory <= mMaxValue) {
            if (mClickInputListener != null) mClickInputListener.onWarningForInventory(mCurrentInventory);
            return true;
        }
        if (number > mMaxValue) {
            if (mClickInputListener != null) mClickInputListener.onWarningMaxInput(mMaxValue);
            return true;
        }
        return false;
    }

    private void checkInput(String text) {
        if (text.isEmpty()) return;
        int number = currentNumber();
        if (warnAbove(number)) {
            setNumber(Math.min(mMaxValue, mCurrentInventory));
        } else if (number < mMinDefaultNum) {
            if (mClickInputListener != null) mClickInputListener.onWarningMinInput(mMinDefaultNum);
            setNumber(mMinDefaultNum);
        }
    }

    private void setNumber(int number) {
        mSettingText = true;
        mNumberText.setText(String.valueOf(number));
        mNumberText.setSelection(mNumberText.getText().length());
        mSettingText = false;
    }
}
