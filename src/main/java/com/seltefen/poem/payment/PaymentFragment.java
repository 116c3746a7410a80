/*
 * Shows the purchase page inside the drawer host. onViewCreated makes the order through
 * ExternalPartner.showOrder with this fragment as the pay button's listener. onClick sends the
 * menu button to the drawer and the pay button to ExternalPartner.pay.
 */
package com.seltefen.poem.payment;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem3.R;

/**
 * 侧边栏的"购买完整版"页面，订单和支付同 ExternalPartner
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PaymentFragment extends Fragment implements View.OnClickListener {

	//父Activity的抽屉布局
	private DrawerLayout drawerLayout;
	private View rootView;
	// 本次订单号
	private String orderNo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.external_partner, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Kept so that pay can find the pay button again and update it after a successful
		// purchase.
		rootView = view;
		// Found in the host activity, so that activity's layout must contain id_drawerlayout2.
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.id_drawerlayout2);

		//菜单按钮，打开左菜单
		TextView menuButton = (TextView) view.findViewById(R.id.show_menu_button);
		menuButton.setTypeface(MainActivity.simliTypeFace);
		menuButton.setOnClickListener(this);
		TextView titleView = (TextView) view.findViewById(R.id.tittle_center);
		titleView.setTypeface(MainActivity.simliTypeFace);

		// Each new view gets a new order number.
		orderNo = ExternalPartner.showOrder(view, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_menu_button:
			drawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.zhifu_button:
			// getActivity() supplies the Context for the toasts.
			ExternalPartner.pay(getActivity(), orderNo, rootView);
			break;
		}
	}
}
