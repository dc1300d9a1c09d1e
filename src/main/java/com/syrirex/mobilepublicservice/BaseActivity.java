/*
 * Provides a shared screen shell: a top bar with a back button and a title, above a container into
 * which a subclass inflates its own layout. Subclasses call setContentLayout after super.onCreate,
 * because the container, the bar and the inflater are looked up there. The class also keeps at
 * most one wait dialog and tracks its own destroyed flag, so the dialog helpers do nothing after
 * onDestroy.
 */
package com.syrirex.mobilepublicservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrirex.aeyeutils.VoicePlayer;
import com.syrirex.mobilepublicservice.dialog.GetUserInfoDialog;

public class BaseActivity extends Activity {
	protected RelativeLayout contentLayout;
	protected LayoutInflater inflater;
	VoicePlayer voice;
	private View contentView;
	private TextView title;
	private ImageView back;
	private RelativeLayout top;
	protected GetUserInfoDialog wait =null;
	private boolean isDestroy = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base);
		inflater = getLayoutInflater();
		voice = VoicePlayer.getVoice(this);
		contentLayout = (RelativeLayout) findViewById(R.id.contain);
		top = (RelativeLayout) findViewById(R.id.top);
		back = (ImageView) findViewById(R.id.baseBack);
		title = (TextView) findViewById(R.id.baseTitle);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		isDestroy=false;
	}

	public void setContentLayout(int layoutResource,String titleMSG,boolean isHidden) {
		// Inflated with no parent, so the fill-parent LayoutParams are set by hand before the view
		// is added to the container.
		contentView = inflater.inflate(layoutResource, null);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		contentView.setLayoutParams(layoutParams);
		if (contentLayout != null) {
			contentLayout.addView(contentView);	
			
		}
		title.setText(titleMSG);
		setDefaultAction(isHidden);
	}
	
	public void setTitle(String msg){
		title.setText(msg);
	}

	private void setDefaultAction(boolean isHidden) {	
		if(isHidden){
			top.setVisibility(View.GONE);
		}else{
			top.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Dismisses any dialog already showing before replacing it, so at most one wait dialog is
	 * visible. Does nothing once the activity is destroyed.
	 */
	public void  waitShow(String contain){
		if(isDestroyed()) 
			return;
		if(wait!=null && wait.isShowing()){
			wait.dismiss();
		}
		wait = new GetUserInfoDialog(this,contain);
		wait.show();
		wait.setCanceledOnTouchOutside(false);//不可点击
	}
	public void  waitClose(){
		if(isDestroyed()) 
			return;
		if(wait!=null && wait.isShowing()){
			wait.dismiss();
		}

	}
	@Override
	public boolean isDestroyed() {
		return isDestroy;
	}
	@Override
	protected void onDestroy() {
		// Set before the dialog is dismissed, so later waitShow or waitClose calls, such as one
		// from a queued handler message, return early.
		isDestroy = true;
		if(wait!=null && wait.isShowing()){
			wait.dismiss();		
			}
		wait =null;
		super.onDestroy();
	}

}
