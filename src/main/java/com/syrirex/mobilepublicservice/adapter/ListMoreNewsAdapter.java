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
 * 更多新闻列表：每行显示标题和时间
 */
public class ListMoreNewsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<NewsData> lists;

	public ListMoreNewsAdapter(Context context, List<NewsData> lists) {
		this.inflater = LayoutInflater.from(context);
		this.lists = lists;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_morenews, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_moreTitle);
			holder.time = (TextView) convertView.findViewById(R.id.item_moreTime);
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
