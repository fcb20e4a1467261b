/*
 * Builds one list row per walking route, showing its numbered step instructions, total time and
 * total distance. getView reuses a recycled row when one is passed in, then overwrites each text
 * from the route's steps. It sums durations and distances in a single loop.
 */
package com.teltaria.ms.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.teltaria.ms.client.R;

import java.util.List;

/**
 * 步行线路 Item 适配器
 *
 */
public class RouteWalkAdapter extends BaseAdapter {

	/**
	 * Held by reference from the caller, so getCount reflects its size at each call.
	 */
	List<WalkingRouteLine> list;
	Context context;

	/**
	 * 步行线路 Item 适配器 构造方法
	 *
	 * @param context
	 *            显示内容的上下文
	 * @param list
	 *            需要显示的线路列表
	 */
	public RouteWalkAdapter(Context context,
							List<WalkingRouteLine> list) {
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
		// The position is the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when nothing is recycled; the three texts below are always reset, so a
		// reused row shows only this route.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_route_walk, null);
		}

		TextView itemContentTv = (TextView) convertView
				.findViewById(R.id.item_route_content);
		TextView itemTimeTv = (TextView) convertView
				.findViewById(R.id.item_route_walk_time);
		TextView itemAllDistanceTv = (TextView) convertView
				.findViewById(R.id.item_route_walk_distance);

		List<WalkingRouteLine.WalkingStep> allStep = list.get(position).getAllStep();
		String allContent = "";
		int time = 0;
		int allDistance = 0;
		for (int i = 0; i < allStep.size(); i++) {
			// Numbering starts at 1 with a newline between steps and none after the last, so three
			// steps give "1.A\n2.B\n3.C".
			if (i < allStep.size() - 1) {
				allContent = allContent + (i + 1) + "." +
						allStep.get(i).getInstructions() + "\n" ;
			}else if (i == allStep.size() - 1) {
				allContent = allContent +(i + 1) + "." +
						allStep.get(i).getInstructions();
			}

			time = time + allStep.get(i).getDuration();
			allDistance = allDistance + allStep.get(i).getDistance();
		}
		itemContentTv.setText(allContent);
		// Integer division, so 1250 gives 20分钟 and 999 gives 0公里左右.
		itemTimeTv.setText(time / 60 + "分钟");
		itemAllDistanceTv.setText(allDistance / 1000 + "公里左右");
		return convertView;
	}
}
