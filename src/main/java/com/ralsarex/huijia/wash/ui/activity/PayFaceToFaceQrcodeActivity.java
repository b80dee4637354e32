/*
 * Shows a payment QR code with its amount label and waits for the order to be paid. onCreate reads
 * the extras and builds the QR bitmap; for UnionPay it does so only after a prefix has been
 * fetched and put in front of the text. While an order id exists, pollRunnable queries the order
 * status every POLL_INTERVAL_MS; onPause cancels the pending poll and onResume schedules another.
 * A paid status or a matching push event both lead to onPaySuccess, which stops polling, posts an
 * OrderStatusChangedEvent and closes the screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.common.WebUrlHelper;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.event.PushEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.JsonHelper;
import com.ralsarex.huijia.wash.utils.QrCodeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayFaceToFaceQrcodeActivity extends HuijiaActivity {

	private static final int POLL_INTERVAL_MS = 5000;

	@Bind(R.id.tv_cost)
	TextView tv_cost;

	@Bind(R.id.iv_qrcode)
	ImageView iv_qrcode;

	@Bind(R.id.tv_pay)
	TextView tv_pay;

	private int amount;
	private String qrcodeContent;
	private String orderId, qrcodeText;
	private boolean unionPay = false;
	private boolean innerWashChecked = false;

	/**
	 * Created together with the activity, so polls run on the main thread. pollRunnable only
	 * queries; each reply with status 40 schedules the next poll.
	 */
	private Handler handler = new Handler();
	private int orderStatus = 0;

	private Runnable pollRunnable = new Runnable() {

		@Override
		public void run() {
			queryOrderStatus();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_face_to_face_qrcode);

		Intent intent = getIntent();
		if (intent != null) {
			amount = intent.getIntExtra("amount", 0);
			qrcodeText = intent.getStringExtra("text");

			// type true marks the UnionPay flow opened from onOrderCreated. Launches from
			// onQrcodeReady and the Alipay screen omit it and so get false.
			unionPay = intent.getBooleanExtra("type", false);
			orderId = intent.getStringExtra("order_id");

			if (!TextUtils.isEmpty(orderId)) {
				handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
			}
		}

		if (unionPay) {
			innerWashChecked = intent.getBooleanExtra("status", false);
			tv_pay.setText("共支付");
			if (innerWashChecked) {
				tv_cost.setText("￥11.00-16.00");
			} else {
				tv_cost.setText("￥1.00-6.00");
			}
		} else {
			tv_pay.setText("微信支付");
			tv_cost.setText("￥" + MoneyUtil.format(amount));
		}

		if (!TextUtils.isEmpty(qrcodeText)) {
			// The UnionPay QR content is the fetched prefix plus qrcodeText, so iv_qrcode stays
			// empty until that request succeeds.
			if (unionPay) {
				WebUrlHelper.getInstance().fetchHtmlUrl(this, "h_mcs", new ApiCallback<String>(getContext(), false) {

					@Override
					public void onSuccess(String prefix) {
						qrcodeContent = prefix + qrcodeText;
						Logger.log(qrcodeContent);
						iv_qrcode.setImageBitmap(QrCodeUtil.createQrBitmap(qrcodeContent));
					}
				});
			} else {
				iv_qrcode.setImageBitmap(QrCodeUtil.createQrBitmap(qrcodeText));
			}
		} else {
			// A missing or empty text leaves nothing to encode, so the screen closes.
			ToastUtils.show("支付出现问题，请重试！");
			finish();
		}
	}

	/**
	 * Polls the order status; keeps polling while the order is still unpaid.
	 */
	private void queryOrderStatus() {
		if (!TextUtils.isEmpty(orderId)) {
			ApiClient.getInstance().getWorkerApi().getOrderStatus(orderId).enqueue(new ApiCallback<JsonObject>(this, false) {

				@Override
				public void onSuccess(JsonObject jsonObject) {
					orderStatus = JsonHelper.getInt(jsonObject, "result");

					// Status 40 schedules one more poll; 50 and 60 count as paid. 90 shows a
					// cancel toast and closes, and any other value closes with an error toast.
					switch (orderStatus) {
					case 40:
						// Not after onPause or finish: onResume starts polling again.
						if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
							handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
						}
						break;
					case 50:
					case 60:
						onPaySuccess();
						break;
					case 90:
						ToastUtils.show("该订单已经取消");
						finish();
						break;
					default:
						ToastUtils.show("订单状态异常");
						finish();
						break;
					}
				}
			});
		}
	}

	/**
	 * Removes any pending poll, so no further poll starts once the screen closes. The posted event
	 * lets subscribers react to the payment.
	 */
	private void onPaySuccess() {
		handler.removeCallbacks(pollRunnable);
		EventBus.getDefault().post(new OrderStatusChangedEvent(OrderStatusChangedEvent.CODE_PAY_SUCCESS));
		ToastUtils.show("支付成功");
		finish();
	}

	@Subscribe
	public void onPushEvent(PushEvent event) {
		// Only a push of type p5 for this exact order counts; a null orderId never matches.
		if ("p5".equals(event.type) && orderId != null && orderId.equals(event.orderId)) {
			onPaySuccess();
		}
	}

	@Override
	protected void onPause() {
		// Cancels the pending poll while the screen is paused.
		handler.removeCallbacks(pollRunnable);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Starts polling again after a pause, with the first query one interval later.
		if (!TextUtils.isEmpty(orderId)) {
			handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
		}
		super.onResume();
	}
}
