/*
 * Shows a titleless dialog that displays the given text in the tv view of dialog_getinfo; it
 * cannot be closed with the back key or by touching outside, so the code that shows it must also
 * dismiss it.
 */
package com.syrirex.mobilepublicservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrirex.mobilepublicservice.R;

public class GetUserInfoDialog extends Dialog{
	private TextView tv;

	public GetUserInfoDialog(Context context,String sendstr) {
		super(context, R.style.Translucent_NoTitle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_getinfo, null);
		tv = (TextView) mView.findViewById(R.id.tv);
		tv.setText(sendstr);
		super.setContentView(mView);
	}

}
