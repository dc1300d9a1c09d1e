/*
 * Adapter for news lists. Each row shows a NewsData title and time. The row layout and the two
 * view ids come from the constructor, so a subclass can swap layouts. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.syrirex.mobilepublicservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrirex.mobilepublicservice.R;

import java.util.List;

/**
 * 主界面新闻列表：每行显示标题和时间
 */
public class ListNewsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<NewsData> lists;
	/**
	 * Set once in the constructor; both ids must exist in the layout, or getView's setText calls
	 * fail on a null view.
	 */
	private int layout, titleId, timeId;

	public ListNewsAdapter(Context context, List<NewsData> lists) {
		this(context, lists, R.layout.list_item_news, R.id.bookTitle, R.id.bookTime);
	}

	/** 行布局 layout 中 titleId、timeId 两个文本分别显示标题和时间 */
	protected ListNewsAdapter(Context context, List<NewsData> lists, int layout, int titleId, int timeId) {
		this.inflater = LayoutInflater.from(context);
		this.lists = lists;
		this.layout = layout;
		this.titleId = titleId;
		this.timeId = timeId;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and the list view asks for items and views only at
		// positions below this count.
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only for new rows; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(layout, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(titleId);
			holder.time = (TextView) convertView.findViewById(timeId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewsData data = lists.get(position);
		holder.title.setText(data.getNewsTitle());
		holder.time.setText(data.getNewsTime());
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView time;
	}
}
