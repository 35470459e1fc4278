/*
 * Builds its layout in code, without an XML file: a vertical column with the custom action bar on
 * top and a WebView below it. The title and the URL come from the launching intent's extras. The
 * back control finishes the screen.
 */
package com.zentezo.yellowpage.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zentezo.yellowpage.view.CustomActionBar;

/**
 * 网页页面：标题栏显示title，下方WebView加载url
 */
public class H5Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		CustomActionBar actionBar = new CustomActionBar(this);
		actionBar.setTextTitle(getIntent().getStringExtra("title"));
		actionBar.setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = new WebView(this);
		root.addView(actionBar, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A height of zero with weight 1 makes the WebView fill all space left below the
		// wrap-content bar.
		root.addView(webView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
