/*
 * Shows notice titles one at a time, sliding the next title up from below while the current one
 * leaves at the top, and passes a tapped title's notice to an optional listener. Each setNotices
 * call rebuilds every child, so it replaces the whole set.
 */
package com.jalvano.project.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalvano.project.bean.NoticeListBean;
import com.jalvano.project.listener.OnItemClickListener;

import java.util.List;

/**
 * 公告滚动条: shows one notice title at a time and scrolls the next one up every few seconds.
 */
public class ScrollTopView extends ViewFlipper {
	private OnItemClickListener<NoticeListBean.NoticeBean> clickListener;

	public ScrollTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each title stays 3000 ms, so the 500 ms slide set below fits well inside the interval.
		setFlipInterval(3000);
		// Offsets are fractions of the view's own height: the new title enters from one height
		// below (1) while the old one leaves to one height above (-1).
		setInAnimation(slide(1f, 0f));
		setOutAnimation(slide(0f, -1f));
	}

	private Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(500);
		return animation;
	}

	public void setClickListener(OnItemClickListener<NoticeListBean.NoticeBean> clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Replaces the notices shown.
	 */
	public void setNotices(Context context, List<NoticeListBean.NoticeBean> notices) {
		// Stopping before removeAllViews keeps the timer from flipping while the children are
		// swapped.
		stopFlipping();
		removeAllViews();
		for (final NoticeListBean.NoticeBean notice : notices) {
			TextView item = new TextView(context);
			item.setText(notice.getTitle());
			item.setSingleLine();
			item.setEllipsize(TextUtils.TruncateAt.END);
			item.setGravity(Gravity.CENTER_VERTICAL);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The field is read at tap time, so a listener set after setNotices still
					// receives the taps.
					if (clickListener != null) {
						clickListener.onItemClick(v, notice);
					}
				}
			});
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// Flipping starts only for two or more titles; with none or one the view stays still.
		if (notices.size() > 1) {
			startFlipping();
		}
	}
}
