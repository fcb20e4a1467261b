/*
 * Builds one list row per driving route, showing its numbered step instructions, total time and
 * total distance. getView reuses a recycled row when given one and rewrites all three texts from
 * the route's steps. It sums duration and distance in one pass over the steps.
 */
package com.teltaria.ms.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.teltaria.ms.client.R;

import java.util.List;

/**
 * 驾车线路 Item 适配器
 *
 */
public class RouteDriverAdapter extends BaseAdapter {

	/**
	 * The caller's route list, held by reference, so its current size drives getCount.
	 */
	List<DrivingRouteLine> list;
	Context context;

	/**
	 * 驾车线路 Item 适配器 构造方法
	 *
	 * @param context
	 *            显示内容的上下文
	 * @param list
	 *            需要显示的线路列表
	 */
	public RouteDriverAdapter(Context context,
			List<DrivingRouteLine> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when no recycled one is passed in; every field is then
		// overwritten, so no stale text remains.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_route_driver, null);
		}

		TextView itemContentTv = (TextView) convertView
				.findViewById(R.id.item_route_content);
		TextView itemTimeTv = (TextView) convertView
				.findViewById(R.id.item_driver_time);
		TextView itemDriverDistanceTv = (TextView) convertView
				.findViewById(R.id.item_driver_distance);

		List<DrivingRouteLine.DrivingStep> allStep = list.get(position).getAllStep();
		String allContent = "";
		int time = 0;
		int allDistance = 0;
		for (int i = 0; i < allStep.size(); i++) {
			// Steps become "1.X\n2.Y" with no newline after the last; an empty list leaves the
			// text empty and both totals at zero.
			if (i < allStep.size() - 1) {
				allContent = allContent + (i + 1) + "." +allStep.get(i).getInstructions() + "\n" ;
			}else if (i == allStep.size() - 1) {
				allContent = allContent +(i + 1) + "." + allStep.get(i).getInstructions();
			}
			
			time = time + allStep.get(i).getDuration();
			allDistance = allDistance + allStep.get(i).getDistance();
		}
		itemContentTv.setText(allContent);
		// Both totals use integer division, so 1250 shows 20分钟 and 1800 shows 1公里左右.
		itemTimeTv.setText(time / 60 + "分钟");
		itemDriverDistanceTv.setText(allDistance / 1000 + "公里左右");
		return convertView;
	}
}
