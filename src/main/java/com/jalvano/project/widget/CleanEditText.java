/*
 * An EditText that shows a clear icon at its right end while it holds text, and empties itself
 * when that icon is tapped. A TextWatcher refreshes the icon after every edit. onFocusChange hides
 * the icon on focus loss and restores it on focus gain. onTouchEvent hit-tests the icon's area
 * when the finger lifts.
 */
package com.jalvano.project.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalvano.project.R;

/**
 *
 *         自定义EditText控件
 */
public class CleanEditText extends EditText implements View.OnFocusChangeListener {
    /**
     * Loaded once in init; its bounds give the icon height that the touch hit test uses.
     */
    private Drawable cancelIcon;


    public CleanEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CleanEditText(Context context) {
        super(context);
        init(context);
    }


    /**
     * 更新叉叉的消失与显示
     */
    private void updateCancelIcon() {
        // Replaces all four compound drawables, so any left, top or bottom drawable is cleared
        // too.
        boolean isNull = (length() == 0);
        if (isNull) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, cancelIcon, null);
        }
    }

    /**
     * 初始化事件
     * @param context 上下文
     */
    private void init(Context context) {

        cancelIcon = context.getResources().getDrawable(
                R.drawable.img_cancel);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCancelIcon();
            }
        });
        // Sets the icon for whatever text is present while the constructor runs.
        updateCancelIcon();

    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        if (focused) {
            updateCancelIcon();
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 点击右侧叉叉时清空文本
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Only the finger lift is tested, so dragging across the icon does not clear the text.
        if (cancelIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) event.getX();
            // The x test covers the right-side drawable area. For example, width 300, total right
            // padding 60 and right padding 10 accept x from 241 to 289.
            boolean tappedX = (eventX > (getWidth()
                    - getTotalPaddingRight()) && eventX < (getWidth() - getPaddingRight()));

            int cancelIconHeight = cancelIcon.getBounds().height();
            int eventY = (int) event.getY();
            // The icon is assumed to be vertically centred. For example, height 100 and icon
            // height 40 give startY 30, accepting y from 31 to 69.
            int startY = (getHeight() - cancelIconHeight) / 2;
            boolean tappedY = (eventY > startY && eventY < (startY + cancelIconHeight));

            if (tappedX && tappedY) {
                this.setText("");
            }
        }

        // Every event still reaches EditText, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

}
