/*
 * Shows one news item passed in the NEWSDATA extra: the title, the time and operator on one line,
 * and the body text.
 */
package com.syrirex.mobilepublicservice;

import android.os.Bundle;
import android.widget.TextView;

import com.syrirex.mobilepublicservice.adapter.NewsData;

public class NewsDetailActivity extends BaseActivity{

	private NewsData data;
	private TextView title;
	private TextView operator;
	private TextView contain;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_newsdata, getString(R.string.indexNewsTitle), false);
		data = (NewsData) getIntent().getSerializableExtra("NEWSDATA");
		title = (TextView)findViewById(R.id.newsDetailTitle);
		operator = (TextView)findViewById(R.id.newsDetailTime);
		contain = (TextView)findViewById(R.id.newsDetailContain);
		// Concatenating with an empty string turns a null field into the text "null" instead of
		// passing null to setText.
		title.setText(""+data.getNewsTitle());
		operator.setText(data.getNewsTime()+" "+data.getNewsOperator());
		contain.setText(""+data.getNewsContain());
		
	}
}
