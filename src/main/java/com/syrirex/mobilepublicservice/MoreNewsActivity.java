/*
 * Shows the news list from News.getNews in a ListView and, when a row is tapped, opens
 * NewsDetailActivity with that row's NewsData under the extra key NEWSDATA.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrirex.aeyeutils.News;
import com.syrirex.mobilepublicservice.adapter.ListMoreNewsAdapter;
import com.syrirex.mobilepublicservice.adapter.NewsData;

import java.util.ArrayList;
import java.util.List;

public class MoreNewsActivity extends BaseActivity {


	private ListView listMoreNews;
	private ListMoreNewsAdapter adapter;
	/**
	 * Replaced by initData with the list from News.getNews; the same list object is handed to the
	 * adapter, so a tapped row's position indexes the matching entry here.
	 */
	List<NewsData>lists = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_morenews, getString(R.string.indexNewsTitle),false);
		listMoreNews = (ListView)findViewById(R.id.list_moreNews);
		initData();
		initListClick();
	}
	private void initListClick() {
		listMoreNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				goDetailsActivity(lists.get(position));
			}
		});
	}
	private void initData() {
		lists.clear();
		lists = News.getNews();
		adapter = new ListMoreNewsAdapter(this, lists);
		listMoreNews.setAdapter(adapter);
	}
	protected void goDetailsActivity(NewsData newsData) {
		Intent intent = new Intent(this, NewsDetailActivity.class);
		// NewsDetailActivity reads this key back with getSerializableExtra, so the two key strings
		// must stay identical.
		intent.putExtra("NEWSDATA", newsData);
		startActivity(intent);
	}
}
