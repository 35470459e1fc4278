/*
 * ListView with a pull-down header and a tap-to-load footer. onTouchEvent tracks a drag that
 * starts with the list at its top, and showHeader pads the header text by half the finger
 * distance. Releasing past the threshold switches to refreshing and calls onRefresh. The
 * refreshing flag blocks further pulls until the owner calls stopRefresh. The footer calls
 * onLoadMore on a tap, and stopLoadMore restores its text.
 */
package com.hm.track.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telledex.funchild.R;

/**
 * 下拉刷新、点击底部加载更多的ListView。下拉头部是第一个header，因此列表位置从1开始
 */
public class XListView extends ListView {
	/** 下拉超过该距离(dp)松开即刷新 */
	private static final int REFRESH_DISTANCE = 60;
	private IXListViewListener mListener;
	private View mHeaderView;
	private TextView mHeaderText;
	private View mFooterView;
	private TextView mFooterText;
	/**
	 * -1 means no drag is being tracked. It is set on down and reset on every action other than
	 * down or move.
	 */
	private float mDownY = -1;
	/**
	 * Current header padding in pixels; on release it is compared against the threshold.
	 */
	private int mPulled;
	private boolean mRefreshing;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.xlistview_header_text);
		addHeaderView(mHeaderView, null, false);
		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterText = (TextView) mFooterView.findViewById(R.id.xlistview_footer_text);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener the tap does nothing and the footer keeps its normal text.
				if (mListener != null) {
					mFooterText.setText(R.string.xlistview_footer_hint_loading);
					mListener.onLoadMore();
				}
			}
		});
		addFooterView(mFooterView);
	}

	public View getmFooterView() {
		return mFooterView;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mRefreshing && mDownY >= 0 && getFirstVisiblePosition() == 0) {
				// The int cast applies before halving, so a 301.7 px drag gives 301 / 2 = 150 px
				// of padding. Upward drags clamp to 0, which hides the header.
				showHeader((int) Math.max(0, ev.getY() - mDownY) / 2);
			}
			break;
		// Up, cancel and every other action end the drag. Example at density 2: the threshold is
		// 120 px, so a 150 px pull starts a refresh, while a 100 px pull only hides the header.
		default:
			mDownY = -1;
			if (!mRefreshing && mPulled > dp(REFRESH_DISTANCE) && mListener != null) {
				mRefreshing = true;
				mHeaderText.setText(R.string.xlistview_header_hint_loading);
				mListener.onRefresh();
			} else if (!mRefreshing) {
				showHeader(0);
			}
			break;
		}
		// The event always goes on to ListView, so normal scrolling keeps working during a pull.
		return super.onTouchEvent(ev);
	}

	private void showHeader(int pulled) {
		mPulled = pulled;
		mHeaderText.setVisibility(pulled > 0 ? View.VISIBLE : View.GONE);
		mHeaderText.setPadding(0, pulled, 0, 0);
		mHeaderText.setText(pulled > dp(REFRESH_DISTANCE) ? R.string.xlistview_header_hint_ready
				: R.string.xlistview_header_hint_normal);
	}

	private int dp(int value) {
		// Truncates toward zero, e.g. 60 dp at density 1.5 gives 90 px.
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/** 刷新结束，头部复位 */
	public void stopRefresh() {
		mRefreshing = false;
		showHeader(0);
	}

	/** 加载结束，底部复位 */
	public void stopLoadMore() {
		mFooterText.setText(R.string.xlistview_footer_hint_normal);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
