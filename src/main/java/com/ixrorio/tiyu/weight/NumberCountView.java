/*
 * A quantity stepper built from an inflated layout: a minus button, a count text and a plus
 * button, with minus stopping at 1 and plus stopping at goodsStorage. A click changes currentCount
 * and writes it into the text. That write comes back through afterTextChanged, which parses the
 * text, clamps it to goodsStorage and notifies the listener, so stepped and typed values go
 * through one path. The sizes of the buttons and the text are read once from the NumberCountView
 * XML attributes.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.ToastUtil;

/**
 * Des:数量控件，两头为减、加按钮，中间为数量文本，数量不超过库存
 */
public class NumberCountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * This is the starting value. It changes only when a button is clicked or the text changes.
     */
    private int currentCount = 1;
    /**
     * It defaults to 1, so plus only shows the stock toast until setGoods_storage raises the
     * limit.
     */
    private int goodsStorage = 1;
    private Button minusButton;
    private Button plusButton;
    private TextView countText;

    /**
     * 数值变化的监听器
     */
    private OnNumberCountChangeListener listener;

    public NumberCountView(Context context) {
        this(context, null);
    }

    public NumberCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_ui_number_count, this);
        countText = findViewById(R.id.count_et);
        countText.addTextChangedListener(this);
        minusButton = findViewById(R.id.minus_btn);
        plusButton = findViewById(R.id.plus_btn);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        //读取用户设置的属性，并设置控件相应属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NumberCountView);
        // TypedArray indexes follow the attribute order of R.styleable.NumberCountView, so 0 to 3
        // must stay in step with that declaration. A missing width falls back to WRAP_CONTENT, and
        // a missing text size falls back to 0, which the checks below treat as unset.
        int sideButtonWidth = ta.getDimensionPixelSize(1, LayoutParams.WRAP_CONTENT);
        int middleEditTextWidth = ta.getDimensionPixelSize(3, LayoutParams.WRAP_CONTENT);
        int editTextTextSize = ta.getDimensionPixelSize(2, 0);
        int sideButtonTextSize = ta.getDimensionPixelSize(0, 0);
        ta.recycle();

        // Both buttons share this one LayoutParams instance, and it fills the view's height.
        LayoutParams p = new LayoutParams(sideButtonWidth, LayoutParams.MATCH_PARENT);
        minusButton.setLayoutParams(p);
        plusButton.setLayoutParams(p);
        if (sideButtonTextSize != 0) {
            //设置左右按钮的字体大小
            minusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sideButtonTextSize);
            plusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sideButtonTextSize);
        }
        //设置中间数量文本的宽度
        countText.setLayoutParams(new LayoutParams(middleEditTextWidth, LayoutParams.MATCH_PARENT));
        if (editTextTextSize != 0) {
            //设置中间数量文本的文字大小
            countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextTextSize);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.minus_btn) {
            // At 1 the minus click changes nothing, but the listener below is still called with 1.
            if (currentCount > 1) {
                currentCount = currentCount - 1;
                // setText re-enters afterTextChanged, which also calls the listener, so a
                // successful step reports the new count twice.
                countText.setText("" + currentCount);
            }
        } else if (id == R.id.plus_btn) {
            if (currentCount < goodsStorage) {
                currentCount = currentCount + 1;
                countText.setText("" + currentCount);
            } else {
                // Plus stops when currentCount equals goodsStorage; for example, with a storage of
                // 3 and a count of 3 only the toast appears.
                ToastUtil.showToast("库存不足");
            }
        }
        //去焦点
        countText.clearFocus();
        if (null != listener)
            //回调监听器方法
            listener.onCountChanged(NumberCountView.this, currentCount);
    }

    /**
     * A count already above the new limit is not clamped here. Clamping happens only on the next
     * text change.
     */
    public void setGoods_storage(int goods_storage) {
        this.goodsStorage = goods_storage;
    }

    public int getGoods_storage() {
        return goodsStorage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field leaves currentCount at its previous value and does not notify the
        // listener.
        if (s.toString().isEmpty())
            return;
        // The text must parse as an int for Integer.valueOf to succeed.
        currentCount = Integer.valueOf(s.toString());

        // With a storage of 5 and 8 typed, currentCount briefly becomes 8. setText("5") then
        // re-enters this method, which sets currentCount to 5 and passes 5 to the listener, while
        // the outer call returns without notifying.
        if (currentCount > goodsStorage) {
            countText.setText("" + goodsStorage);
            return;
        }
        if (null != listener)
            //回调监听器方法
            listener.onCountChanged(NumberCountView.this, currentCount);
    }

    /**
     * 监听器接口，数字变化的时候，回调
     */
    public interface OnNumberCountChangeListener {
        void onCountChanged(View view, int count);
    }

    public void setOnNumberCountChangeListener(OnNumberCountChangeListener listener) {
        this.listener = listener;
    }
}
