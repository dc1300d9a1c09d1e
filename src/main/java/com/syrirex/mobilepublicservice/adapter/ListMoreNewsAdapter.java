/*
 * Same behaviour as ListNewsAdapter, only bound to the more-news row layout and its title and time
 * views.
 */
package com.syrirex.mobilepublicservice.adapter;

import android.content.Context;

import com.syrirex.mobilepublicservice.R;

import java.util.List;

/**
 * 更多新闻列表：每行显示标题和时间
 */
public class ListMoreNewsAdapter extends ListNewsAdapter {

	public ListMoreNewsAdapter(Context context, List<NewsData> lists) {
		super(context, lists, R.layout.list_item_morenews, R.id.item_moreTitle, R.id.item_moreTime);
	}
}
