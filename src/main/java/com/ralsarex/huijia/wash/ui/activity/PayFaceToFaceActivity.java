/*
 * Payment screen where the user picks a car type, toggles inner washing and chooses WeChat, Alipay
 * or UnionPay, then submits an order with a phone number. Each car-type, inner-wash, WeChat or
 * Alipay click asks PayFaceToFacePresenter.queryService for a mask constant chosen from carType
 * and innerWashChecked. Results arrive through the PresenterCallback methods; onServiceChosen
 * copies the product id into orderRequest and thirdPartyPay and refreshes the prices. The order
 * button passes both request objects and payType to createOrder, and the resulting callbacks open
 * a QR-code or web-pay screen with the order id.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.constant.OrderCodes;
import com.ralsarex.huijia.wash.bean.AlipayWebPayResponseVO;
import com.ralsarex.huijia.wash.bean.CreateOrderRequestVO;
import com.ralsarex.huijia.wash.bean.CreateOrderResponseVO;
import com.ralsarex.huijia.wash.bean.ServiceVO;
import com.ralsarex.huijia.wash.bean.ThirdPartyPayVO;
import com.ralsarex.huijia.wash.ui.presenter.PayFaceToFacePresenter;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

import java.util.ArrayList;

/**
 * 支付
 */
public class PayFaceToFaceActivity extends HuijiaActivity
		implements OrderCodes, PayFaceToFacePresenter.PresenterCallback {

	/**
	 * Car type values.
	 */
	public static final int MPV_TYPE = 2;
	public static final int SUV_TYPE = 0;
	public static final int CAR_TYPE = 1;

	/**
	 * Pay-method values. payType holds one of them, and submitOrder passes it to createOrder as
	 * the type argument.
	 */
	public static final int UNION_PAY = 2;
	public static final int WECHAT_PAY = 0;
	public static final int ALIPAY_PAY = 1;

	/**
	 * Passed to createOrder together with orderRequest. Both objects receive the product id of
	 * each chosen service, and this object's order id is what the QR and Alipay screens receive.
	 */
	private ThirdPartyPayVO thirdPartyPay;
	private PayFaceToFacePresenter presenter;
	private CreateOrderRequestVO orderRequest;
	/**
	 * Amount shown in tv_price: salePrice minus innerWashFee while inner washing is checked,
	 * otherwise salePrice.
	 */
	private double payPrice;
	/**
	 * Sale price of the last chosen service. It is shown in tv_cost for WeChat and Alipay and sent
	 * as the amount extra to the QR screen.
	 */
	private int salePrice;

	@Bind(R.id.iv_wechat)
	ImageView iv_wechat;

	@Bind(R.id.iv_alipay)
	ImageView iv_alipay;

	@Bind(R.id.iv_unionpay)
	ImageView iv_unionpay;

	@Bind(R.id.ll_inner_wash)
	LinearLayout ll_inner_wash;

	@Bind(R.id.et_phone)
	EditText et_phone;

	@Bind(R.id.ll_pay_wechat)
	LinearLayout ll_pay_wechat;

	@Bind(R.id.ll_pay_ali)
	LinearLayout ll_pay_ali;

	@Bind(R.id.ll_pay_union)
	LinearLayout ll_pay_union;

	@Bind(R.id.tv_mpv)
	TextView tv_mpv;

	@Bind(R.id.tv_car)
	TextView tv_car;

	@Bind(R.id.tv_suv)
	TextView tv_suv;

	@Bind(R.id.tv_price)
	TextView tv_price;

	@Bind(R.id.tv_cost)
	TextView tv_cost;

	@Bind(R.id.tv_order)
	TextView tv_order;

	@Bind(R.id.iv_inner_wash)
	ImageView iv_inner_wash;

	private int payType = WECHAT_PAY;
	private ArrayList<ServiceVO> services = new ArrayList<>();
	/**
	 * Subtracted from salePrice in updatePrice, but only while innerWashChecked is true.
	 */
	private double innerWashFee = 1000;

	/**
	 * Starts true, with carType at CAR_TYPE. This matches onCreate's first query with mask1010,
	 * which is the mask the car button uses while inner washing is checked.
	 */
	private boolean innerWashChecked = true;
	private int carType = CAR_TYPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_face_to_face);
		thirdPartyPay = new ThirdPartyPayVO();
		orderRequest = new CreateOrderRequestVO();

		// The presenter gets this activity as its view before the first query; onDestroy detaches
		// it again.
		presenter = new PayFaceToFacePresenter();
		presenter.attachView(this);

		presenter.queryService(mask1010, CAR_TYPE);
		// Draws the WeChat icon as checked, because payType starts as WECHAT_PAY.
		updatePayIcons();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@OnClick({ R.id.tv_mpv, R.id.tv_car, R.id.tv_suv, R.id.tv_order, R.id.ll_pay_wechat, R.id.ll_pay_ali,
			R.id.ll_pay_union, R.id.ll_inner_wash })
	public void onClick(View view) {
		// The masks follow one table, using the first mask of each pair while inner washing is
		// checked: SUV uses mask1001 or mask0001, car uses mask1010 or mask0010, and MPV uses
		// mask1100 or mask0100. carType and innerWashChecked are stored so that later clicks can
		// rebuild the same choice.
		switch (view.getId()) {

		case R.id.tv_suv:
			carType = SUV_TYPE;
			if (innerWashChecked) {
				presenter.queryService(mask1001, SUV_TYPE);
			} else {
				presenter.queryService(mask0001, SUV_TYPE);
			}
			break;

		case R.id.tv_car:
			carType = CAR_TYPE;
			if (innerWashChecked) {
				presenter.queryService(mask1010, CAR_TYPE);
			} else {
				presenter.queryService(mask0010, CAR_TYPE);
			}
			break;

		case R.id.tv_mpv:
			carType = MPV_TYPE;
			if (innerWashChecked) {
				presenter.queryService(mask1100, MPV_TYPE);
			} else {
				presenter.queryService(mask0100, MPV_TYPE);
			}
			break;

		case R.id.ll_inner_wash:

			// Flips the flag and its icon, then queries again with the other mask of the pair for
			// the current car type, so the price follows the toggle.
			if (innerWashChecked) {
				iv_inner_wash.setImageResource(R.drawable.inner_wash_uncheck);
				innerWashChecked = false;
				if (carType == SUV_TYPE) {
					presenter.queryService(mask0001, carType);
				} else if (carType == CAR_TYPE) {
					presenter.queryService(mask0010, carType);
				} else if (carType == MPV_TYPE) {
					presenter.queryService(mask0100, carType);
				}
			} else {
				iv_inner_wash.setImageResource(R.drawable.inner_wash_check);
				innerWashChecked = true;
				if (carType == SUV_TYPE) {
					presenter.queryService(mask1001, carType);
				} else if (carType == CAR_TYPE) {
					presenter.queryService(mask1010, carType);
				} else if (carType == MPV_TYPE) {
					presenter.queryService(mask1100, carType);
				}
			}

			break;

		// Queries again for the current selection instead of only redrawing the icons. A service
		// delivered to onServiceChosen then goes through updatePrice, which writes the sale price
		// back into tv_cost in place of any UnionPay range text.
		case R.id.ll_pay_wechat:
			payType = WECHAT_PAY;
			updatePayIcons();
			if (innerWashChecked) {
				if (carType == SUV_TYPE) {
					presenter.queryService(mask1001, carType);
				} else if (carType == CAR_TYPE) {
					presenter.queryService(mask1010, carType);
				} else if (carType == MPV_TYPE) {
					presenter.queryService(mask1100, carType);
				}
			} else {
				if (carType == SUV_TYPE) {
					presenter.queryService(mask0001, carType);
				} else if (carType == CAR_TYPE) {
					presenter.queryService(mask0010, carType);
				} else if (carType == MPV_TYPE) {
					presenter.queryService(mask0100, carType);
				}
			}
			break;

		case R.id.ll_pay_ali:
			payType = ALIPAY_PAY;
			updatePayIcons();

			if (innerWashChecked) {
				if (carType == SUV_TYPE) {
					presenter.queryService(mask1001, carType);
				} else if (carType == CAR_TYPE) {
					presenter.queryService(mask1010, carType);
				} else if (carType == MPV_TYPE) {
					presenter.queryService(mask1100, carType);
				}
			} else {
				if (carType == SUV_TYPE) {
					presenter.queryService(mask0001, carType);
				} else if (carType == CAR_TYPE) {
					presenter.queryService(mask0010, carType);
				} else if (carType == MPV_TYPE) {
					presenter.queryService(mask0100, carType);
				}
			}

			break;

		// UnionPay does not query again: tv_price keeps its value, and only tv_cost switches to a
		// fixed range text.
		case R.id.ll_pay_union:
			payType = UNION_PAY;
			updatePayIcons();
			updateCostText();
			break;

		case R.id.tv_order:

			// An empty field gives an empty phone string, which is stored and submitted as is.
			String phone = et_phone.getText().toString().trim();
			orderRequest.setUserPhone(phone);
			submitOrder(payType);
			break;

		default:
			break;
		}
	}

	private void updatePayIcons() {
		// For the three known pay types, exactly one icon ends up checked. Any other value leaves
		// all icons unchanged.
		if (payType == WECHAT_PAY) {
			iv_wechat.setImageResource(R.drawable.bg_check);
			iv_alipay.setImageResource(R.drawable.bg_uncheck);
			iv_unionpay.setImageResource(R.drawable.bg_uncheck);
		} else if (payType == ALIPAY_PAY) {
			iv_wechat.setImageResource(R.drawable.bg_uncheck);
			iv_alipay.setImageResource(R.drawable.bg_check);
			iv_unionpay.setImageResource(R.drawable.bg_uncheck);
		} else if (payType == UNION_PAY) {
			iv_wechat.setImageResource(R.drawable.bg_uncheck);
			iv_alipay.setImageResource(R.drawable.bg_uncheck);
			iv_unionpay.setImageResource(R.drawable.bg_check);
		}
	}

	private void onServiceSelected(ServiceVO vo, int type) {
		// All six icons are loaded on every call. The chosen type gets its checked icon and
		// highlight colour, and the other two are reset to their unchecked icons and plain colour.
		Drawable drawable7_checked = getResources().getDrawable(R.drawable.icon_7_checked);
		Drawable drawable7_unchecked = getResources().getDrawable(R.drawable.icon_7_unchecked);
		Drawable car_checked = getResources().getDrawable(R.drawable.icon_car_checked);
		Drawable car_unchecked = getResources().getDrawable(R.drawable.icon_car_unchecked);
		Drawable suv_checked = getResources().getDrawable(R.drawable.icon_suv_checked);
		Drawable suv_unchecked = getResources().getDrawable(R.drawable.icon_suv_unchecked);

		if (type == SUV_TYPE) {
			setTopDrawable(suv_checked, tv_suv);
			setTopDrawable(car_unchecked, tv_car);
			setTopDrawable(drawable7_unchecked, tv_mpv);

			tv_suv.setTextColor(Color.parseColor("#26c875"));
			tv_car.setTextColor(Color.parseColor("#ececec"));
			tv_mpv.setTextColor(Color.parseColor("#ececec"));
		} else if (type == CAR_TYPE) {
			setTopDrawable(car_checked, tv_car);
			setTopDrawable(drawable7_unchecked, tv_mpv);
			setTopDrawable(suv_unchecked, tv_suv);

			tv_car.setTextColor(Color.parseColor("#26c875"));
			tv_mpv.setTextColor(Color.parseColor("#ececec"));
			tv_suv.setTextColor(Color.parseColor("#ececec"));
		} else if (type == MPV_TYPE) {
			setTopDrawable(drawable7_checked, tv_mpv);
			setTopDrawable(car_unchecked, tv_car);
			setTopDrawable(suv_unchecked, tv_suv);

			tv_mpv.setTextColor(Color.parseColor("#26c875"));
			tv_car.setTextColor(Color.parseColor("#ececec"));
			tv_suv.setTextColor(Color.parseColor("#ececec"));
		}

		// Sets the product id on both objects passed to createOrder, so both carry the last chosen
		// service. A type that matches no constant skips the icon changes but still updates the
		// ids and the price.
		orderRequest.setProductId(vo.getProductId());
		thirdPartyPay.setProductId(vo.getProductId());
		updatePrice(vo);
	}

	private void setTopDrawable(Drawable drawable, TextView view) {
		// setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
		// first set to the drawable's minimum size. Only the top slot is filled, and the other
		// three are cleared.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, drawable, null, null);
	}

	private void updatePrice(ServiceVO vo) {
		// salePrice is an int and innerWashFee a double, so the subtraction happens in double. For
		// example, a sale price of 1600 with inner washing checked gives 600.0 in tv_price, and
		// 1600.0 when unchecked.
		payPrice = 0;
		salePrice = vo.getSalePrice();
		if (innerWashChecked) {
			payPrice = salePrice - innerWashFee;
		} else {
			payPrice = salePrice;
		}

		tv_price.setText(MoneyUtil.format(payPrice));
		// tv_cost shows salePrice, not payPrice, unless UnionPay is selected; in that case it
		// shows the range text instead.
		if (payType == UNION_PAY) {
			updateCostText();
		} else {
			// Resets the size to 20sp, because updateCostText may have left it at 14sp.
			tv_cost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv_cost.setText("￥" + MoneyUtil.format(salePrice));
		}
	}

	private void submitOrder(int type) {
		presenter.createOrder(orderRequest, thirdPartyPay, type);
	}

	private void updateCostText() {
		// The checked text is the longer one, so it uses the smaller 14sp size.
		if (innerWashChecked) {
			tv_cost.setText("￥11.00-16.00(含内饰)");
			tv_cost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		} else {
			tv_cost.setText("￥1.00-6.00");
			tv_cost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
	}

	@Override
	public void onServicesLoaded(ArrayList<ServiceVO> orderServices) {
		// Appends without clearing, so every load adds its services to the list.
		services.addAll(orderServices);
	}

	@Override
	public void onServiceNotFound() {
		ToastUtils.show("未查询到服务信息");
		finish();
	}

	@Override
	public void onQrcodeReady(String qrcode) {
		// No type extra is sent, so the QR screen reads false and shows the WeChat label, with
		// salePrice formatted as the amount.
		Intent intent = new Intent(this, PayFaceToFaceQrcodeActivity.class);
		intent.putExtra("text", qrcode);
		intent.putExtra("amount", salePrice);
		intent.putExtra("order_id", thirdPartyPay.getOrderId());
		startActivity(intent);
	}

	@Override
	public void onAlipayWebPay(AlipayWebPayResponseVO vo) {
		// Opens the Alipay web-pay screen with the returned url and the order id held in
		// thirdPartyPay.
		Intent intent = new Intent(this, ZhifubaoPayQrCodeActivity.class);
		intent.putExtra("url", vo.getUrl());
		intent.putExtra("order_id", thirdPartyPay.getOrderId());
		startActivity(intent);
	}

	@Override
	public void onServiceChosen(ServiceVO vo, int carType) {
		onServiceSelected(vo, carType);
	}

	@Override
	public void onOrderCreated(CreateOrderResponseVO vo) {
		// The order id itself is the QR text. type true sends the QR screen down its UnionPay
		// branch, where status chooses the range text and a fetched prefix is put in front of the
		// id.
		Intent intent = new Intent(this, PayFaceToFaceQrcodeActivity.class);
		intent.putExtra("text", vo.getOrderId());
		intent.putExtra("order_id", vo.getOrderId());
		intent.putExtra("amount", salePrice);
		intent.putExtra("type", true);
		intent.putExtra("status", innerWashChecked);
		startActivity(intent);
	}
}
