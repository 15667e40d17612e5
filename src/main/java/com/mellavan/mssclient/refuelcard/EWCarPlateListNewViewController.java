/*
 * Shows the signed-in user's bound vehicles in a list and lets them add, edit, delete, set a
 * default, or pick one to return to the caller. initView registers for EventBus and wires the add
 * button, and initData then loads the list through getFindCarAccredit. Every server call posts the
 * same envelope to EW_Constant.WEB_HTTP_URL. That envelope is a JSON object whose "data" field
 * holds the parameters as a JSON string and whose "serviceCode" names the remote operation. A
 * successful delete or set-default, and an EventMessage of type 10000, each trigger a fresh
 * reload. The reload rebuilds the adapter contents and the add-button visibility.
 */
package com.mellavan.mssclient.refuelcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.EventMessage;
import com.mellavan.mssclient.bean.MyCarNoInfo;
import com.mellavan.mssclient.bean.ResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.BindingCarNoActivity;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.ScreenHeightWidth;
import com.mellavan.mssclient.view.WsbListView;
import com.mellavan.mssclient.view.widget.PromptDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆管理(车牌管理)
 */
public class EWCarPlateListNewViewController extends MyBaseActivity{

	/**
	 * Supplies the layout resource that holds the views initView looks up by id.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_ew_car_list_no;
	}

	/**
	 * The add-vehicle row, shown only while fewer than three vehicles are listed.
	 */
	LinearLayout addView;
	WsbListView wsbListView;
	/**
	 * Created on the first successful load and reused by later reloads.
	 */
	private EWCarAdapter ewCarAdapter;
	/**
	 * Set to this activity in initView and used by the callbacks and the adapter for toasts,
	 * inflation and resources.
	 */
	Context context;

	@Override
	public void initView() {
		// Paired with the unregister in onDestroy, so the subscription lasts only as long as the
		// activity.
		EventBus.getDefault().register(this);
		context = this;
		wsbListView =findViewById(R.id.lv_my_carno);
		addView = findViewById(R.id.addView);
		setTitleName("车辆管理");
		//添加车辆
		addView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the binding screen in add mode, with a "type" extra. The edit path in the
				// adapter passes a "myCarNoInfo" extra instead.
				Intent intent=new Intent(context,BindingCarNoActivity.class);
				intent.putExtra("type","type");
				startActivity(intent);
			}
		});
	}

	/**
	 * Runs on the main thread, so the reload may touch views. Only type 10000 causes a reload, and
	 * other event types are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventMessage message) {
		int type=message.getType();
		if(type==10000){
			getFindCarAccredit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initData() {
		getFindCarAccredit();
	}

	/**
	 * Fetches the user's vehicle authorizations and shows a loading dialog that both callbacks
	 * dismiss.
	 */
	private void getFindCarAccredit() {
		showLoaddingDialog();
		JSONObject params = new JSONObject();
		params.put("tenantid", "YOUR_TENANT_ID");
		params.put("userid",EW_Constant.getUserId());

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("data", params.toJSONString());
		jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findCarAccredit");
		OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
			@Override
			public void onFailed(Request request, IOException e) {
				// A failed request leaves the list showing whatever the previous load produced,
				// and no message is shown.
				dismissLoaddingDialog();
			}
			@Override
			public void onSuccess(String response) {
				dismissLoaddingDialog();
				// A code of 0 means success, and then the "success" field carries the vehicle list
				// as a JSON string. Otherwise "error" holds the message.
				ResultInfo resultInfo = JsonUtil.parseJsonToBean(response,
						ResultInfo.class);
				if (resultInfo != null) {
					if (resultInfo.getCode() == 0) {
						String success = resultInfo.getSuccess();
						// With code 0 and an empty payload, nothing on screen changes and no
						// message is shown.
						if (!TextUtils.isEmpty(success)) {
							// The anonymous TypeToken subclass keeps the generic List<MyCarNoInfo>
							// type that erasure would otherwise drop.
							Type type = new TypeToken<List<MyCarNoInfo>>() {
							}.getType();
							final List<MyCarNoInfo> myCarInfoList = JsonUtil.parseJsonToList(success, type);
							if (myCarInfoList != null && myCarInfoList.size() >= 0) {

								// For example, two vehicles keep the add row visible, and three
								// hide it.
								if (myCarInfoList.size() < 3) {
									addView.setVisibility(View.VISIBLE);
								} else {
									addView.setVisibility(View.GONE);
								}
								// On reloads the existing adapter gets the new list and is
								// notified, so the list view keeps the same adapter.
								if (ewCarAdapter != null) {
									ewCarAdapter.setMyCarInfoList(myCarInfoList);
									ewCarAdapter.notifyDataSetChanged();
								} else {
									ewCarAdapter = new EWCarAdapter(myCarInfoList);
									wsbListView.setAdapter(ewCarAdapter);
								}
								// Re-registered on every load so that its closure reads the list
								// from the latest response.
								wsbListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										MyCarNoInfo myCarNoInfo = myCarInfoList.get(position);
										// The chosen car goes back by broadcast, with the action
										// set to this class's simple name and the car as a
										// fastjson string under "car_info". The screen then
										// closes.
										Intent intent = new Intent("EWCarPlateListNewViewController");
										intent.putExtra("car_info", JSON.toJSONString(myCarNoInfo));
										EWCarPlateListNewViewController.this.sendBroadcast(intent);
										finish();
									}
								});
							} else {
								Toast.makeText(context, "您还没绑定车牌,请绑定车牌", Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						// A non-zero code shows the server's error text.
						Toast.makeText(context, resultInfo.getError(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context,"获取我的车牌信息失败",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Each row shows the plate, oil type and a brand/model/colour line, plus delete, set-default
	 * and edit controls.
	 */
	private class EWCarAdapter extends BaseAdapter {
		List<MyCarNoInfo> myCarInfoList;
		public EWCarAdapter(List<MyCarNoInfo> myCarInfoList) {
			this.myCarInfoList = myCarInfoList;
		}

		public List<MyCarNoInfo> getMyCarInfoList() {
			return myCarInfoList;
		}

		/**
		 * Replaces the backing list only, so the caller must call notifyDataSetChanged afterwards,
		 * as the reload does.
		 */
		public void setMyCarInfoList(List<MyCarNoInfo> myCarInfoList) {
			this.myCarInfoList = myCarInfoList;
		}

		@Override
		public int getCount() {
			return myCarInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return myCarInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids do not stay attached to the same car across
			// reloads.
			return position;
		}
		/**
		 * Scratch values overwritten for every row in getView. They carry nothing from one row to
		 * the next.
		 */
		private String model;
		private String brand;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHole wsbOrderHole;
			// Child views are looked up only when a row is first inflated. Recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ew_car_list_item_layout, null, false);
				wsbOrderHole = new ViewHole();
				wsbOrderHole.car_num = convertView.findViewById(R.id.car_num);
				wsbOrderHole.tv_oil_type = convertView.findViewById(R.id.tv_oil_type);
				wsbOrderHole.tv_car_info = convertView.findViewById(R.id.tv_car_info);
				wsbOrderHole.tv_del = convertView.findViewById(R.id.tv_del);
				wsbOrderHole.tv_ok = convertView.findViewById(R.id.tv_ok);
				wsbOrderHole.iv_mycar_editor = convertView.findViewById(R.id.iv_mycar_editor);
				wsbOrderHole.bg_car_rl = convertView.findViewById(R.id.bg_car_rl);
				convertView.setTag(wsbOrderHole);
			} else {
				wsbOrderHole = (EWCarAdapter.ViewHole) convertView.getTag();
			}
			final MyCarNoInfo myCarNoInfo = myCarInfoList.get(position);
			wsbOrderHole.car_num.setText(myCarNoInfo.getCarNum());

			wsbOrderHole.tv_oil_type.setText("油品型号：" + myCarNoInfo.getOilTypeName());
			wsbOrderHole.tv_car_info.setText(myCarNoInfo.getCarNum());
			// An isdefault of 1 marks the default car, and any other value takes the second
			// branch. Both branches set the text, colour and backgrounds, because a recycled row
			// may still carry the other style.
			if (myCarNoInfo.getIsdefault() == 1) {
				wsbOrderHole.tv_ok.setText("已设置默认车辆");
				wsbOrderHole.tv_ok.setTextColor(
						context.getResources().getColor(R.color.white));

				wsbOrderHole.tv_ok.setBackground(context
						.getResources()
						.getDrawable(R.drawable.bg_ew_btn_next)
				);
				wsbOrderHole.bg_car_rl.setBackground(
						context
								.getResources()
								.getDrawable(R.drawable.bg_open_un_car));
			} else {
				wsbOrderHole.tv_ok.setText("设置为默认车辆");
				wsbOrderHole.tv_ok.setTextColor(
						context.getResources().getColor(R.color.open_red));

				wsbOrderHole.tv_ok.setBackground(context
						.getResources()
						.getDrawable(R.drawable.bg_ew_btn_cancel)
				);
				wsbOrderHole.bg_car_rl.setBackground(
						context
								.getResources()
								.getDrawable(R.drawable.bg_open_add_car));
			}

			// The car is stored on each control's tag so that the listeners read the car now bound
			// to the row, even after the view is reused.
			wsbOrderHole.tv_del.setTag(myCarNoInfo);
			wsbOrderHole.tv_ok.setTag(myCarNoInfo);
			wsbOrderHole.iv_mycar_editor.setTag(myCarNoInfo);
			wsbOrderHole.tv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyCarNoInfo myCarNoInfo = (MyCarNoInfo) v.getTag();
					showDelectDialog(myCarNoInfo.getCarAccreditID());
				}
			});
			wsbOrderHole.tv_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyCarNoInfo myCarNoInfo = (MyCarNoInfo) v.getTag();
					// Tapping the control on the car that is already default does nothing.
					// Otherwise the car is re-saved as default.
					if (myCarNoInfo.getIsdefault() != 1) {
						editCarNo(myCarNoInfo);
					}
				}
			});
			wsbOrderHole.iv_mycar_editor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyCarNoInfo myCarNoInfo = (MyCarNoInfo) v.getTag();
					Intent intent = new Intent(context, BindingCarNoActivity.class);
					// Passed as an Intent extra, which compiles only because MyCarNoInfo is
					// Serializable or Parcelable.
					intent.putExtra("myCarNoInfo", myCarNoInfo);
					context.startActivity(intent);
				}
			});
			// A missing brand or model becomes the placeholder "请选择", and the checks below compare
			// against that literal. For example, brand "A", model null and colour "white" give
			// "A/white". Both names null give "未维护". A null brand with model "B" gives
			// "请选择/B/white".
			if (myCarNoInfo.getCarBrandName() != null) {
				brand = myCarNoInfo.getCarBrandName();
			} else {
				brand = "请选择";
			}

			if (myCarNoInfo.getCarTypeName() != null) {
				model = myCarNoInfo.getCarTypeName();
			} else {
				model = "请选择";
			}
			String vechColor = myCarNoInfo.getVechColor();

			if (brand.equals("请选择") && model.equals("请选择")) {

				wsbOrderHole.tv_car_info.setText("未维护");

			} else {
				if (model.equals("请选择")) {
					wsbOrderHole.tv_car_info.setText(brand + "/" + vechColor);
				}else {
					wsbOrderHole.tv_car_info.setText(brand + "/" + model + "/" + vechColor);
				}
			}

			return convertView;
		}


		/**
		 * Caches one row's child views so getView avoids repeated findViewById calls.
		 */
		class ViewHole {
			TextView car_num;
			TextView tv_oil_type;
			TextView tv_car_info;
			TextView tv_del;
			TextView tv_ok;
			RelativeLayout bg_car_rl;
			ImageView iv_mycar_editor;
		}
	}



	/**
	 * Builds a non-cancelable delete confirmation. Confirm sends the delete request for this
	 * authorization id and closes the dialog, while cancel only closes it.
	 */
	private void showDelectDialog(final String id) {
		//创建dialog
		final Dialog delectDialog = new Dialog(this, R.style.dialog);
		delectDialog.setCancelable(false);
		View inflate = View.inflate(this, R.layout.dialog_createfolder, null);
		TextView content = (TextView) inflate.findViewById(R.id.tv_message);
		content.setText("确定删除此车牌信息吗？");
		inflate.setBackgroundResource(R.drawable.ew_corners_rectangle);

		delectDialog.setContentView(inflate);
		final Button right = (Button) inflate.findViewById(R.id.bt_create);
		final Button error = (Button) inflate.findViewById(R.id.bt_cancel);
		error.setBackground(context.getResources().getDrawable(R.drawable.bg_open_add_car_red));
		right.setBackground(context.getResources().getDrawable(R.drawable.bg_ew_btn_next));
		//给View的控件设置监听
		right.setOnClickListener(this);
		error.setOnClickListener(this);
		// These listeners replace the ones set just above, since a view keeps only one click
		// listener.
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDelectCarNo(id);
				delectDialog.dismiss();
			}
		});

		error.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delectDialog.dismiss();
			}
		});
		//设置dialog的宽度
		ScreenHeightWidth.getSrceenHeight(this);
		int srceenWidth = ScreenHeightWidth.getSrceenWidth(this);
		WindowManager.LayoutParams ps = delectDialog.getWindow().getAttributes();
		// The dialog spans 80% of the screen width. For example, 1080 px gives 864 px.
		ps.width = (int) (srceenWidth * 0.8);
		delectDialog.getWindow().setAttributes(ps);

		delectDialog.show();
	}


	/**
	 * Deletes one vehicle authorization for the current user. No loading dialog is shown for this
	 * request.
	 */
	private void requestDelectCarNo(String id) {

		JSONObject params = new JSONObject();
		// 车辆授权ID
		params.put("carAccreditID",id);
		params.put("tenantid", "YOUR_TENANT_ID");
		params.put("userid",EW_Constant.getUserId());

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("data", params.toJSONString());
		jsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,deleteCarAccredit");

		OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, jsonObject, new OkhttpManager.ResultCallback() {
			@Override
			public void onFailed(Request request, IOException e) {
				Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String response) {
				// Parses the raw response directly and reads "code" as an Integer.
				JSONObject jsonObject=(JSONObject)JSON.parseObject(response);
				Integer code=(Integer) jsonObject.get("code");
				String errorStr=(String)jsonObject.get("success");
				// On code 0 a success prompt is shown and the list is reloaded. Otherwise the text
				// in the "success" field is toasted.
				if(code==0){
					PromptDialog promptDialog = new PromptDialog(EWCarPlateListNewViewController.this);
					promptDialog.getDefaultBuilder().touchAble(true)
							.round(3).loadingDuration(3000);
					promptDialog.showSuccess("车牌删除成功");
					getFindCarAccredit();
				}else{
					Toast.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Makes a car the default by re-saving its whole record through saveCarAccredit with isdefault
	 * set to 1. All stored fields are sent back and the plate is upper-cased.
	 */
	private void editCarNo(MyCarNoInfo myCarNoInfo) {
		JSONObject characterParams = new JSONObject();
		// 车辆授权ID
		characterParams.put("carAccreditID", myCarNoInfo.getCarAccreditID());
		characterParams.put("tenantid", "YOUR_TENANT_ID");
		characterParams.put("userid", EW_Constant.getUserId());
		characterParams.put("carNum", myCarNoInfo.getCarNum().toUpperCase());
		characterParams.put("oilTypeCode", myCarNoInfo.getOilTypeCode());
		characterParams.put("oilTypeName", myCarNoInfo.getOilTypeName());
		characterParams.put("amount", Integer.valueOf(myCarNoInfo.getAmount()));
		//客户账户编号
		characterParams.put("accId", EW_Constant.getAccId());
		characterParams.put("accName",EW_Constant.getAccName());
		characterParams.put("carBrand", myCarNoInfo.getCarBrand());
		characterParams.put("carTypeId", myCarNoInfo.getCarTypeId());
		characterParams.put("vechColor", myCarNoInfo.getVechColor());
		//是否默认车辆,1-是
		characterParams.put("isdefault", 1);
		JSONObject inputCharacterParams = new JSONObject();
		inputCharacterParams.put("data", characterParams.toJSONString());
		inputCharacterParams.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,saveCarAccredit");

		OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, inputCharacterParams, new OkhttpManager.ResultCallback() {
			@Override
			public void onFailed(Request request, IOException e) {
				Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String response) {
				LogUtil.getInstance().e("bugtest"+response);
				JSONObject jsonObject=(JSONObject)JSON.parseObject(response);
				Integer code=(Integer) jsonObject.get("code");
				// On code 0 a confirmation is shown and the list is reloaded, so the new default
				// appears. Other codes show nothing.
				if(code==0){
					Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
					getFindCarAccredit();
				}
			}
		});
	}
	/**
	 * Left empty because every control in this screen has its own listener.
	 */
	@Override
	protected void onClickEvent(View v) {

	}
}
