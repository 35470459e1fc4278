/*
 * A list view that asks a listener for more rows when scrolling stops with the last row in view.
 * onScroll records the end of the visible range and the item count, and onScrollStateChanged
 * compares them when scrolling goes idle, shows the footer's loading area and calls onLoadMore.
 * The caller must call loadComplete when the rows arrive, which hides the footer and allows the
 * next request. stopLoadMore(true) suspends triggering.
 */
package com.zentezo.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zentezo.yellowpage.main.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Must be set through setLoadMoreListener before scrolling can reach the end, because it is
	 * called without a null check.
	 */
	ILoadMoreListener loadMoreListener;
	int totalItemCount;
	int lastVisibleItem;
	View footer;
	/**
	 * Stays true from a trigger until loadComplete, so repeated idle states at the bottom request
	 * only one load.
	 */
	boolean isLoading = false;
	boolean stopLoadMore = false;
	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadMoreListView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		footer = LayoutInflater.from(context).inflate(R.layout.asp_yp_footer_layout, null);
		footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
		// The footer counts toward totalItemCount, so the end is reached only when the footer
		// itself is in view.
		addFooterView(footer);
		setOnScrollListener(this);
	}

	public void loadComplete() {
		isLoading = false;
		footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Holds one past the last visible position, so it equals totalItemCount exactly when the
		// final row is visible; first 15, visible 5, total 20 gives 20 == 20.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(!stopLoadMore) {
			if (totalItemCount == lastVisibleItem
					&& scrollState == SCROLL_STATE_IDLE && !isLoading) {
				isLoading = true;
				footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
				loadMoreListener.onLoadMore();
			}

		}
	}

	/**
	 * Shows the loading area without setting isLoading, so a later scroll to the end can still
	 * trigger a load.
	 */
	public void setFooterViewVisible(){
		footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
	}

	public void setLoadMoreListener(ILoadMoreListener listener) {
		this.loadMoreListener = listener;
	}


	/**
	 * Passing true blocks new triggers. A load already under way still needs loadComplete to hide
	 * the footer.
	 */
	public void stopLoadMore(boolean b){
		this.stopLoadMore=b;
	}

	public interface ILoadMoreListener {
		void onLoadMore();
	}
}
