/*
 * Adapter for insurance payment rows. It binds each PensionData field to its text view, and the
 * query type given at construction decides whether the row shows the payment-type line or the
 * personal-payment line. Recycled rows keep their holder in the view tag.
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
 * 参保缴费明细列表：月份、单位、缴费基数、单位缴费，
 * 112（医疗）和 114（工伤）显示缴费类型，其余显示个人缴费
 */
public class ListPensionQueryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PensionData> lists;
	/**
	 * Query type code from the caller; only 112 and 114 change the row layout.
	 */
	private int type;

	public ListPensionQueryAdapter(Context context, List<PensionData> lists, int type) {
		this.inflater = LayoutInflater.from(context);
		this.lists = lists;
		this.type = type;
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
		// Inflation and the six lookups happen only for new rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_pension, parent, false);
			holder = new ViewHolder();
			holder.payTime = (TextView) convertView.findViewById(R.id.pensionPayTime);
			holder.companyName = (TextView) convertView.findViewById(R.id.pensionCompanyName);
			holder.payBase = (TextView) convertView.findViewById(R.id.pensionPayBase);
			holder.companyPay = (TextView) convertView.findViewById(R.id.pensionCompanyPay);
			holder.personalPay = (TextView) convertView.findViewById(R.id.pensionPesonalPay);
			holder.payType = (TextView) convertView.findViewById(R.id.pensionType);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PensionData data = lists.get(position);
		holder.payTime.setText(data.getCurrentMonth());
		holder.companyName.setText(data.getCompanyName());
		holder.payBase.setText(data.getBasePay());
		holder.companyPay.setText(data.getCompanyPay());
		// 医疗、工伤只有缴费类型，没有个人缴费
		boolean showType = (type == 112 || type == 114);
		// Both texts are always set, and both parent rows always get a visibility, because a
		// recycled view may carry the other type's state. With type 112 the type row is VISIBLE
		// and the personal row GONE; with 111 it is the reverse. Each text view's parent must be
		// the row that holds it.
		holder.payType.setText(data.getPayType());
		holder.personalPay.setText(data.getPersonalPay());
		((View) holder.payType.getParent()).setVisibility(showType ? View.VISIBLE : View.GONE);
		((View) holder.personalPay.getParent()).setVisibility(showType ? View.GONE : View.VISIBLE);
		return convertView;
	}

	static class ViewHolder {
		TextView payTime;
		TextView companyName;
		TextView payBase;
		TextView companyPay;
		TextView personalPay;
		TextView payType;
	}
}
