/*
 * Binds each fence bean to a row with its name, an enable switch and a delete button, and reports
 * switch changes and delete taps to one listener by list position. The owner swaps in the data and
 * the edit mode through setListBeans; the adapter never changes the list itself.
 */
package com.milavia.mac.side.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.milavia.mac.side.bean.ElecFenceInfoBean;
import com.telledex.funchild.R;

import java.util.ArrayList;

/**
 * 电子围栏列表：名称、启用开关，编辑状态下显示删除按钮
 */
public class ElectFenceAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ElecFenceInfoBean> listBeans;
	private boolean isEdit;
	private ElectFenceListener listener;

	public ElectFenceAdapter(Context context, ArrayList<ElecFenceInfoBean> listBeans) {
		this.mContext = context;
		this.listBeans = listBeans;
	}

	/**
	 * Observers are not notified here; the rows update only after notifyDataSetChanged is called.
	 */
	public void setListBeans(ArrayList<ElecFenceInfoBean> listBeans, boolean isEdit) {
		this.listBeans = listBeans;
		this.isEdit = isEdit;
	}

	public void setListener(ElectFenceListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return listBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return listBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when items are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.elect_fence_item, parent, false);
		}
		ElecFenceInfoBean bean = listBeans.get(position);
		((TextView) convertView.findViewById(R.id.fence_name_tv)).setText(bean.getElectronicFenceName());
		Switch enable = (Switch) convertView.findViewById(R.id.fence_enable_sw);
		// The listener is cleared first so that setChecked on a recycled row does not fire the
		// previous row's listener with an old position.
		enable.setOnCheckedChangeListener(null);
		// Only the string "1" means enabled; null or any other value shows the switch as off.
		enable.setChecked("1".equals(bean.getEnable()));
		enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (listener != null) {
					listener.onNotifyCheckbox(position, isChecked);
				}
			}
		});
		View delete = convertView.findViewById(R.id.fence_del_btn);
		// Rows are recycled, so the visibility and both listeners are set again on every bind,
		// each capturing the current position.
		delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onNotifyDelItem(position);
				}
			}
		});
		return convertView;
	}

	public interface ElectFenceListener {
		void onNotifyCheckbox(int position, boolean statue);

		void onNotifyDelItem(int position);
	}
}
