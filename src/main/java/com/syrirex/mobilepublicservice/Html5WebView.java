/*
 * Hosts a WebView that loads the URL passed in the LOCALURL extra, with JavaScript on and a script
 * bridge registered as "client". WebView callbacks and page scripts do not touch views directly;
 * they post numbered messages to handler, which shows the error layout (1), hides the loading
 * image (2 and 4) or closes the screen (3). The flag field makes the loading image hide and the
 * title update happen once, the first time progress passes 20. The back key walks the WebView
 * history before leaving the activity.
 */
package com.syrirex.mobilepublicservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Html5WebView extends BaseActivity {
	private ImageView html5_img;
	/**
	 * Extra key written by both static launch helpers and read back in initView.
	 */
	public static String LOCALURL = "localurl";
	private String H5title;
	private String localurl;
	private WebView wv_webview;
	private LinearLayout html5;
	private Context context;
	/**
	 * Held so the anonymous WebChromeClient can reach the activity, since this inside it means the
	 * client.
	 */
	final Activity activity = this;
	private GestureDetector mGestureDetector;
	/**
	 * Set to true the first time progress exceeds 20 and never reset, so later page loads in the
	 * same screen do not show the loading image again.
	 */
	private Boolean flag=false;

	/**
	 * Sends no "flag" extra, so the title taken at progress above 20 is null; toHtml5WebView
	 * passes a help title instead.
	 */
	public static void toHtml5Act(Context context, String url) {
		Intent intent = new Intent(context, Html5WebView.class);
		intent.putExtra(LOCALURL, url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_pbwebview, getString(R.string.sbPayTitle),false);
		context = this;
		initView();
	}

	protected Handler handler = new Handler() {

		public void handleMessage(Message message) {
			switch (message.what) {
			// Load error: show the fallback layout and hide both the page and the loading image.
			case 1:
				html5.setVisibility(View.VISIBLE);
				wv_webview.setVisibility(View.GONE);
				html5_img.setVisibility(View.GONE);
				break;
			case 2:
			case 4:
				html5_img.setVisibility(View.GONE);
				break;
			// Sent from the page through JsOperation.showLoading and closes this screen.
			case 3:
				finish();
				break;

			default:
				break;
			}
		};

	};

	private void initView() {
		
		html5=(LinearLayout) findViewById(R.id.html5);
		html5_img = (ImageView) findViewById(R.id.html5_img);
		
		wv_webview = (WebView) findViewById(R.id.wv_webview);
		wv_webview.setWebViewClient(new WebViewClient());
		
		WebSettings webSettings = wv_webview.getSettings();  
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小  
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小  
		//设置缓存模式    
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); 
		
		wv_webview.setWebChromeClient(new WebChromeClient() {

			/**实现进度条*/
			public void onProgressChanged(WebView view, int progress) {
				// Activity的进度是0-10000；要10000*progress/100
				activity.setTitle("正在加载...");
				// Activity progress runs 0 to 10000, so the WebView percentage is scaled by 100;
				// 45 percent becomes 4500.
				activity.setProgress(100 * progress);
				if(!flag){
					html5_img.setVisibility(View.VISIBLE);
				}
				System.out.println("progress:" + progress);
				// First pass over 20 percent: set flag, hide the loading image through message 2,
				// and take the title from the "flag" extra.
				if (progress > 20) {
					if(!flag){
						flag=true;
						Message msg = handler.obtainMessage();
						msg.what = 2;
						handler.sendMessage(msg);
						// 当进度达到就显示标题
						activity.setTitle(getIntent().getStringExtra("flag"));
					}
					
				}
			}
		});

		//是跳转在本地
		wv_webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {  
			    // Here handler is the SslErrorHandler parameter, which shadows the activity's
			    // message handler; cancelling stops the load of any page with a certificate error.
			    handler.cancel();
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Stops and blanks the failed page; the activity handler then swaps in the
				// fallback layout through message 1.
				view.stopLoading();
                view.clearView();
                Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
				
            }
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link loads in this same WebView; returning true tells the WebView the app
				// has handled the navigation.
				view.loadUrl(url);
				return true;
			};

		});
		// Page scripts reach JsOperation as window.client; only its @JavascriptInterface methods
		// are exposed.
		wv_webview.addJavascriptInterface(new JsOperation(this), "client");
		localurl = getIntent().getStringExtra(LOCALURL);
		System.out.println("网页：" + localurl);
		wv_webview.loadUrl(localurl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through page history first and only leaves the activity when there is none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_webview.canGoBack()) {
			wv_webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void toHtml5WebView(Context context, String url) {
		Intent intent = new Intent(context, Html5WebView.class);
		intent.putExtra(LOCALURL, url);
		intent.putExtra("flag", "帮助");
		context.startActivity(intent);
	}

	/**
	 * js与android通信类
	 *
	 */
	class JsOperation {
		Activity mActivity;

		public JsOperation(Activity activity) {
			mActivity = activity;
		}

		//由网页调用，关闭当前页面
		@JavascriptInterface
		public void showLoading(String json) {
			Message msg = new Message();
			msg.obj = json;
			msg.what = 3;
			handler.sendMessage(msg);
		}

		@JavascriptInterface
		public void canCelloading() {
			// Message 4 only hides the loading image, the same as 2.
			handler.sendEmptyMessage(4);
		}

	}
	/**
	 * 返回
	 */
	public void onEsc(View v) {
		finish();
	}
}
