/*
 * Runs the purchase screen. onCreate lets MainActivity load the typefaces, then showOrder fills
 * the order fields and gives the pay button to this activity, whose click calls pay. showOrder and
 * pay are static and take the root view and context as arguments, so PaymentFragment reuses them
 * on its own layout. pay changes the static MainActivity.succesPayment, which every later
 * showPaymentState reads.
 */
package com.seltefen.poem.payment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem3.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import billing.BillingService;

/**
 * 购买完整版界面（从"是否支付?"对话框和设置页打开）。
 * 显示订单和支付的方法也供 PaymentFragment 使用。
 */
public class ExternalPartner extends MainActivity implements View.OnClickListener {

	// 商品名称
	static final String SUBJECT = "古诗学习完整版";
	// 价格（元）
	static final String PRICE = "6.00";
	// 商户私钥：没有随程序提供，所以 RsaSigner 得不到签名
	private static final String RSA_PRIVATE = "";

	private View rootView;
	// 本次订单号
	private String orderNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come first: MainActivity.onCreate sets simliTypeFace, which the setTypeface calls
		// below and in showOrder read.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_external_partner);
		rootView = findViewById(android.R.id.content);

		TextView backButton = (TextView) findViewById(R.id.back_btn);
		backButton.setTypeface(simliTypeFace);
		backButton.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.tittle_center);
		titleView.setTypeface(simliTypeFace);

		// A new order number is made on each onCreate, so recreating the screen gives a new one.
		orderNo = showOrder(rootView, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			exit();
			break;
		case R.id.zhifu_button:
			pay(this, orderNo, rootView);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exit() {
		// The transition override takes effect when it is called right after finish.
		finish();
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	/**
	 * 在购买页面上显示一个新订单，支付按钮交给 listener
	 * @return 订单号
	 */
	static String showOrder(View root, View.OnClickListener listener) {
		// Fourteen digits of local time, plus three from 100 + nextInt(900), which gives 100 to
		// 999, so the number always has 17 digits.
		String orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
				+ (100 + new Random().nextInt(900));
		TextView nameView = (TextView) root.findViewById(R.id.zhifu_name);
		nameView.setTypeface(MainActivity.simliTypeFace);
		nameView.setText("商品：" + SUBJECT);
		TextView orderView = (TextView) root.findViewById(R.id.zhifu_order);
		orderView.setTypeface(MainActivity.simliTypeFace);
		orderView.setText("订单号：" + orderNo);
		TextView priceView = (TextView) root.findViewById(R.id.zhifu_press);
		priceView.setTypeface(MainActivity.simliTypeFace);
		priceView.setText("价格：" + PRICE + "元");
		TextView payButton = (TextView) root.findViewById(R.id.zhifu_button);
		payButton.setTypeface(MainActivity.simliTypeFace);
		payButton.setOnClickListener(listener);
		// Called last so the button's text and enabled state follow the current payment flag
		// rather than whatever the layout held.
		showPaymentState(root);
		return orderNo;
	}

	/**
	 * 已购买时支付按钮不可再用
	 */
	private static void showPaymentState(View root) {
		TextView payButton = (TextView) root.findViewById(R.id.zhifu_button);
		if (MainActivity.succesPayment) {
			payButton.setText("已开通完整版");
			payButton.setBackgroundColor(Color.parseColor("#9e9e9e"));
			payButton.setEnabled(false);
		} else {
			payButton.setText("立即支付");
			payButton.setBackgroundColor(Color.parseColor("#c0392b"));
			payButton.setEnabled(true);
		}
	}

	/**
	 * 签名订单并交给支付服务；支付成功时保存支付文件并开通完整版
	 * @return 是否支付成功
	 */
	static boolean pay(Context context, String orderNo, View root) {
		String order = "out_trade_no=" + orderNo + "&subject=" + SUBJECT + "&total_fee=" + PRICE;
		String sign = RsaSigner.sign(order, RSA_PRIVATE);
		// On failure nothing is saved and the statics keep their values.
		if (!BillingService.pay(order, sign)) {
			Toast.makeText(context, "支付未成功，未开通完整版", Toast.LENGTH_SHORT).show();
			return false;
		}
		// verifyPayment 要求第二项等于包名
		new PaymentFileManager().savePayment(orderNo, MainActivity.PACKAGE_NAME);
		MainActivity.trade_no = orderNo;
		MainActivity.succesPayment = true;
		// Re-reads succesPayment, now true, so the button turns grey and is disabled.
		showPaymentState(root);
		Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
		return true;
	}
}
