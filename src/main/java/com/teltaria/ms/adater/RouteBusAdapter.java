/*
 * Builds one list row per public-transit route, showing the numbered step instructions, total
 * time, total and walking distance, stations passed, and up to four vehicle names. getView walks
 * the route's steps once, summing per-step values and counting bus-line steps in busWay. That
 * count picks which vehicle label a step may fill. Rows are recycled, so every vehicle label is
 * hidden first and only re-shown for the current route.
 */
package com.teltaria.ms.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.teltaria.ms.client.R;

import java.util.List;

/**
 * 公交线路 Item 适配器
 *
 */
public class RouteBusAdapter extends BaseAdapter {

	/**
	 * The caller's route list, kept by reference; getCount and getView read it on each call, so
	 * changes to it appear only after the list is refreshed.
	 */
	List<TransitRouteLine> list;
	Context context;

	/**
	 * 公交线路 Item 适配器 构造方法
	 *
	 * @param context
	 *            显示内容的上下文
	 * @param list
	 *            需要显示的线路列表
	 */
	public RouteBusAdapter(Context context,
			List<TransitRouteLine> list) {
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
		// The id is the position itself, so it changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means there is no recycled row, so a new one is inflated with no
		// parent; otherwise the old row's views are reused and overwritten below.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_route_bus, null);
		}

		TextView itemContentTv = (TextView) convertView
				.findViewById(R.id.item_route_content);
		TextView itemTimeTv = (TextView) convertView
				.findViewById(R.id.item_route_time);
		TextView itemBusStationNumTv = (TextView) convertView
				.findViewById(R.id.item_route_station_num);
		TextView itemBusAllDistanceTv = (TextView) convertView
				.findViewById(R.id.item_route_bus_all_distance);
		TextView itemBusWalkDistanceTv = (TextView) convertView
				.findViewById(R.id.item_route_bus_walk_distance);
		ImageView itemBusIv = (ImageView) convertView
				.findViewById(R.id.item_route_bus_iv);
		TextView itemBusTv = (TextView) convertView
				.findViewById(R.id.item_route_bus_tv);
		// A recycled row still shows the vehicles of its last route, so all labels start hidden.
		for (int id : new int[] { R.id.item_route_bus_iv, R.id.item_route_bus_tv,
				R.id.item_route_bus_line1, R.id.item_route_bus_iv1,
				R.id.item_route_bus_tv1, R.id.item_route_bus_line2,
				R.id.item_route_bus_iv2, R.id.item_route_bus_tv2,
				R.id.item_route_bus_line3, R.id.item_route_bus_iv3,
				R.id.item_route_bus_tv3 }) {
			convertView.findViewById(id).setVisibility(View.GONE);
		}

		// An empty step list leaves the text empty and every total at zero.
		List<TransitRouteLine.TransitStep> allStep = list.get(position).getAllStep();
		String allContent = "";
		int time = 0;
		int allDistance = 0;
		int walkDistance = 0;
		int busStationNum = 0;
		//判断线路换乘次数
		int busWay = 0;
		for (int i = 0; i < allStep.size(); i++) {
			TransitRouteLine.TransitStep mTransitStep = allStep.get(i);
			TransitRouteLine.TransitStep.TransitRouteStepType mTransitRouteStepType = allStep.get(i)
					.getStepType();
			// Steps are numbered from 1 and joined by newlines with none after the last, so two
			// steps give "1.A\n2.B".
			if (i < allStep.size() - 1) {
				allContent = allContent + (i + 1) + "." + mTransitStep.getInstructions() + "\n";
			}else if (i == allStep.size() - 1) {
				allContent = allContent +(i + 1) + "." + mTransitStep.getInstructions();
			}
			// Duration and distance are summed over every step, walking ones included.
			time = time + mTransitStep.getDuration();
			allDistance = allDistance + mTransitStep.getDistance();

			// Only walking steps feed the walking total, which is shown in metres as summed.
			if (mTransitRouteStepType
					.compareTo(TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) == 0) {
				walkDistance = walkDistance + mTransitStep.getDistance();
			}
			if (mTransitRouteStepType
					.compareTo(TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) == 0) {
				// Steps without vehicle info add nothing to the station count and show no label.
				if (mTransitStep.getVehicleInfo() != null) {
					busStationNum = busStationNum
							+ mTransitStep.getVehicleInfo().getPassStationNum();
				}

			 //显示第一交通工具信息
			 if (busWay == 0 && mTransitStep.getVehicleInfo() != null) {//首次进入公交 
			 // Only the first bus-line step can fill this label, and only when it has vehicle
			 // info; a later bus step never fills it.
			 itemBusIv.setVisibility(View.VISIBLE);
			 itemBusTv.setVisibility(View.VISIBLE);
			 itemBusTv.setText(mTransitStep.getVehicleInfo().getTitle());
			 } 
			// 显示第二交通工具
			 if (busWay == 1 && i == 3 && mTransitStep.getVehicleInfo() != null) {
			 // The second label needs this to be the second bus-line step and also step index 3,
			 // for example walk, bus, walk, bus; if either fails, it stays hidden.
			 convertView.findViewById(R.id.item_route_bus_line1)
			 .setVisibility(View.VISIBLE);
			 convertView.findViewById(R.id.item_route_bus_iv1)
			 .setVisibility(View.VISIBLE);
			 TextView itemBusTv1 = (TextView) convertView
			 .findViewById(R.id.item_route_bus_tv1);
			 itemBusTv1.setVisibility(View.VISIBLE);
			 itemBusTv1
			 .setText(mTransitStep.getVehicleInfo().getTitle());
			 }
			// 显示第三交通工具
			 if (busWay == 2 && i == 5 && mTransitStep.getVehicleInfo() != null) {
			 // Same rule as the second label, for the third bus-line step at index 5.
			 convertView.findViewById(R.id.item_route_bus_line2)
			 .setVisibility(View.VISIBLE);
			 convertView.findViewById(R.id.item_route_bus_iv2)
			 .setVisibility(View.VISIBLE);
			 TextView itemBusTv1 = (TextView) convertView
			 .findViewById(R.id.item_route_bus_tv2);
			 itemBusTv1.setVisibility(View.VISIBLE);
			 itemBusTv1
			 .setText(mTransitStep.getVehicleInfo().getTitle());
			 }
			// 显示第四交通工具
			 if (busWay == 3 && i == 7 && mTransitStep.getVehicleInfo() != null) {
			 // Same rule for the fourth bus-line step at index 7; a fifth bus step is counted but
			 // shown nowhere.
			 convertView.findViewById(R.id.item_route_bus_line3)
			 .setVisibility(View.VISIBLE);
			 convertView.findViewById(R.id.item_route_bus_iv3)
			 .setVisibility(View.VISIBLE);
			 TextView itemBusTv1 = (TextView) convertView
			 .findViewById(R.id.item_route_bus_tv3);
			 itemBusTv1.setVisibility(View.VISIBLE);
			 itemBusTv1
			 .setText(mTransitStep.getVehicleInfo().getTitle());
			 }
			// busWay grows on every bus-line step, with or without vehicle info, so a step lacking
			// info still shifts the later labels.
			busWay++ ;
			}
			if (mTransitRouteStepType
					.compareTo(TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) == 0) {
			 
			}
		}

		itemContentTv.setText(allContent);
		// Integer division drops the remainder, so a total of 1250 shows 20分钟.
		itemTimeTv.setText(time / 60 + "分钟");
		itemBusWalkDistanceTv.setText("步行" + walkDistance + "米");
		// Integer division again: 1800 shows 1公里左右, and any total under 1000 shows 0.
		itemBusAllDistanceTv.setText(allDistance / 1000 + "公里左右");
		itemBusStationNumTv.setText(busStationNum + "站");
		return convertView;
	}
}
