/*
 * Runs a vehicle inspection form for one order, split into groups that appear as tabs in
 * rl_tab_title, with a single CarCheckFragment showing the selected group. onCreate requires an
 * OrderDetailVO extra and gets the CarCheckReport from the saved state, then from the CacheManager
 * entry for that order, then from the bundled asset JSON, and closes the screen if none of these
 * yields a report. validateInfo decides whether a group is complete, and its result drives both
 * tab highlighting and submit gating. Submit builds a WcwVehicleInspectionVO from each item's
 * dbAttrName and value, and onSubmitted ends the order and clears the cache.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ralsarex.framework.cache.CacheManager;
import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.CarCheckInfo;
import com.ralsarex.huijia.wash.bean.CarCheckItem;
import com.ralsarex.huijia.wash.bean.CarCheckReport;
import com.ralsarex.huijia.wash.bean.OrderDetailVO;
import com.ralsarex.huijia.wash.bean.WcwDictionaryDetailVO;
import com.ralsarex.huijia.wash.bean.WcwVehicleInspectionVO;
import com.ralsarex.huijia.wash.event.CarCheckValueChangedEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.callback.ToggleCallback;
import com.ralsarex.huijia.wash.ui.fragment.CarCheckFragment;
import com.ralsarex.huijia.wash.ui.presenter.VehicleInspectionPresenter;
import com.ralsarex.huijia.wash.ui.view.RadioLayout;
import com.ralsarex.huijia.wash.utils.TextHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CarCheckInfoActivity extends HuijiaActivity implements VehicleInspectionPresenter.VehicleInspectionView {


    public static final int REQUEST_CODE = 0x1;

    /**
     * 汽车检查报告
     */

    private CarCheckReport report;
    @Bind(R.id.rl_tab_title)
    RadioLayout rl_tab_title;

    /**
     * One fragment instance serves every tab; switching tabs only swaps the CarCheckInfo it shows.
     */
    private CarCheckFragment checkFragment = new CarCheckFragment();

    private ArrayList<CarCheckInfo> checkInfoList;

    /**
     * -1 means no tab has been chosen yet, and the first checked toggle sets a real index.
     */
    private int selectedIndex = -1;

    /**
     * onCreate appends the order id to this prefix, so order 42 uses car_check_report_42 as both
     * its cache key and its saved-state key, and each order keeps its own draft.
     */
    private String cacheKey = "car_check_report_";

    /*** 表单辅助类*/
    private CarCheckFormBuilder itemHelper;

    private OrderDetailVO orderDetail;

    private VehicleInspectionPresenter presenter = new VehicleInspectionPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_check_info);

        presenter.attachView(this);

        itemHelper = new CarCheckFormBuilder(this);

        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("order_detail_vo");

        if (orderDetail == null) {
            ToastUtils.show("");
            finish();
        } else {
            itemHelper.setOrder(orderDetail);
            cacheKey += orderDetail.getOrderId();

            // Each later source is tried only if the previous one left report null: saved instance
            // state first, then the timed cache, then a fresh template from assets.
            if (savedInstanceState != null) {
                report = (CarCheckReport) savedInstanceState.getSerializable(cacheKey);
            }

            if (report == null) {
                report = (CarCheckReport) CacheManager.getInstance().getObject(cacheKey);
            }

            if (report == null) {
                loadLocalReport();
            }

            if (report == null) {
                ToastUtils.show("");
                finish();
            } else {
                Logger.debug(report.toString());
                // The dictionaries are delivered through showDictionaries, which hands them to the
                // form builder.
                presenter.loadDictionaries();

                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved, at the risk of losing the transaction on restore.
                getSupportFragmentManager().beginTransaction().add(R.id.fl_content, checkFragment).commitAllowingStateLoss();
                checkInfoList = report.getCarCheckInfoList();
                // Highlights each group that already passes validation, such as groups filled in a
                // restored report; failing groups keep the default styling.
                refreshLabelStates();
                rl_tab_title.setDataList(getGroupNames());
                rl_tab_title.setSelectMode(0);
                rl_tab_title.setOnSelectChangedListener(new ToggleCallback() {
                    @Override
                    public void onToggle(int position, boolean isChecked) {
                        // Only a newly checked tab counts. Before switching, the tab being left is
                        // restyled by its validity, and while selectedIndex is -1, group 0 is
                        // validated in its place.
                        if (position != selectedIndex && isChecked) {
                            if (validateInfo(checkInfoList.get(selectedIndex == -1 ? 0
                                            : selectedIndex),
                                    false)) {
                                rl_tab_title.setLabelBackground(selectedIndex,
                                        R.drawable.shape_round_rect_primary);
                                rl_tab_title.setLabelTxtColor(selectedIndex, R.color.color_white);
                            } else {
                                rl_tab_title.setLabelBackground(selectedIndex, null);
                                rl_tab_title.setLabelTxtColor(selectedIndex, null);
                            }

                            // The fragment moves to the new group only after the old tab's styling
                            // has been settled.
                            selectedIndex = position;
                            checkFragment.setCarCheckInfo(checkInfoList.get(position));
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onItemValueChangedEvent(CarCheckValueChangedEvent event) {
        // Only CODE_CHANGED events trigger a recheck, and only the current group is rechecked.
        // This requires selectedIndex to be a valid index, which holds once a tab toggle has set
        // it.
        if (event.code == CarCheckValueChangedEvent.CODE_CHANGED) {
            CarCheckInfo currentInfo = checkInfoList.get(selectedIndex);
            if (validateInfo(currentInfo, false)) {
                rl_tab_title.setLabelBackground(selectedIndex,
                        R.drawable.shape_round_rect_primary);
                rl_tab_title.setLabelTxtColor(selectedIndex, R.color.color_white);
            } else {
                rl_tab_title.setLabelBackground(selectedIndex, null);
                rl_tab_title.setLabelTxtColor(selectedIndex, null);
            }
        }

    }

    /**
     * Parses the bundled template into report. On an IOException, report is left unchanged, which
     * in onCreate means it stays null and the screen closes.
     */
    private void loadLocalReport() {
        String json = TextHelper.readAssetText(this, "car_check_item.json");
        TypeAdapter<CarCheckReport> adapter = new Gson().getAdapter(CarCheckReport.class);
        try {
            report = adapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the form builder whatever the request code.
        itemHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debug(report.toString());
        // Stored under cacheKey so that onCreate can restore the in-progress report when the
        // activity is recreated.
        outState.putSerializable(cacheKey, report);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Caches the draft for 20 × 60 × 1000 = 1,200,000 ms (20 minutes), so reopening the same
        // order resumes the entries. This happens only on back, not when submit closes the screen.
        CacheManager.getInstance().put(cacheKey, report, 20 * 60 * 1000);
    }

    private void refreshLabelStates() {
        for (int i = 0; i < checkInfoList.size(); i++) {
            if (validateInfo(checkInfoList.get(i), false)) {
                rl_tab_title.setLabelBackground(i, R.drawable.shape_round_rect_primary);
                rl_tab_title.setLabelTxtColor(i, R.color.color_white);
            }
        }
    }

    /**
     * With groupRequire set, the group passes if at least one listed item has a value. Otherwise
     * every required item and every required child item must have a value. showMessage only
     * controls the toasts, and a failure returns false at the first gap.
     */
    private boolean validateInfo(CarCheckInfo info, boolean showMessage) {
        boolean result = false;
        ArrayList<CarCheckItem> items = info.getCarCheckItemList();
        if (!CollectionUtil.isEmpty(info.getGroupRequire())) {
            String names = "";
            ArrayList<Integer> require = info.getGroupRequire();
            for (int i = 0; i < require.size(); i++) {
                // groupRequire holds indexes into the item list, so [0, 2] means the first or the
                // third item must be filled.
                CarCheckItem item = items.get(require.get(i));
                names += item.getName();
                if (i < require.size() - 1) {
                    names += ",";
                }
                // names gains each listed name until a filled item is found. For [0, 2] with items
                // A and C both empty, it ends as "A,C" for the message.
                if (!TextUtils.isEmpty(item.getValue())) {
                    result = true;
                    break;
                }
            }
            if (!result && showMessage)
                ToastUtils.show("[" + info.getGroupName() + "" + names + "]必须填写一项");
        } else {

            // result is still false here, so each early return below reports failure.
            for (CarCheckItem item : items) {
                if (item.isRequire() && TextUtils.isEmpty(item.getValue())) {
                    if (showMessage)
                        ToastUtils.show("" + info.getGroupName() + "-" + item.getName() + "");
                    return result;
                }
                ArrayList<CarCheckItem> subItems = item.getChildItemList();
                if (!CollectionUtil.isEmpty(subItems)) {
                    // Only the first empty required child is recorded, and its name is joined with
                    // the group and parent names in the message.
                    CarCheckItem failedItem = null;
                    for (CarCheckItem subItem : subItems) {
                        if (subItem.isRequire() && TextUtils.isEmpty(subItem.getValue())) {
                            failedItem = subItem;
                            break;
                        }
                    }

                    if (failedItem != null) {
                        if (showMessage)
                            ToastUtils.show("" + info.getGroupName() + "-" + item.getName()
                                    + "-" + failedItem.getName() + "");
                        return result;
                    }
                }
            }
            result = true;
        }
        return result;
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit() {
        // Groups are checked in list order and the loop stops at the first failure, so a submit
        // attempt shows at most one toast.
        boolean allowSubmit = true;
        for (CarCheckInfo info : checkInfoList) {
            if (!validateInfo(info, true)) {
                allowSubmit = false;
                break;
            }
        }

        if (allowSubmit) {
            presenter.submitInspection(buildInspectionVO());
        }
    }

    /**
     * 新建服务端用的vo
     */
    private WcwVehicleInspectionVO buildInspectionVO() {
        // Each item and child item with a non-empty dbAttrName is written under that name, and
        // items without one are skipped. Values are passed as they are, including empty ones.
        WcwVehicleInspectionVO inspectionVO = new WcwVehicleInspectionVO();
        inspectionVO.setOrderId(orderDetail.getOrderId());
        for (CarCheckInfo info : checkInfoList) {
            for (CarCheckItem item : info.getCarCheckItemList()) {
                if (!TextUtils.isEmpty(item.getDbAttrName()))
                    inspectionVO.set(item.getDbAttrName(), item.getValue());
                ArrayList<CarCheckItem> children = item.getChildItemList();
                if (!CollectionUtil.isEmpty(children)) {
                    for (CarCheckItem subItem : children) {
                        if (!TextUtils.isEmpty(subItem.getDbAttrName()))
                            inspectionVO.set(subItem.getDbAttrName(), subItem.getValue());
                    }
                }
            }
        }
        Logger.debug("current data---" + inspectionVO.toString());
        return inspectionVO;
    }

    @Override
    public void showDictionaries(ArrayList<WcwDictionaryDetailVO> dictionaries) {
        itemHelper.setDictionaryList(dictionaries);
    }

    @Override
    public void onSubmitted() {
        // After the inspection is saved, this ends the order, removes the cached draft, resets
        // report to a fresh template, and closes the screen.
        presenter.endOrder(orderDetail.getOrderId());
        CacheManager.getInstance().remove(cacheKey);
        loadLocalReport();
        finish();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Goes through onBackPressed so the draft is cached the same way as with a hardware back
        // press.
        onBackPressed();
    }

    /**
     * Gives access to the shared form builder, which also receives the dictionaries and activity
     * results.
     */
    public CarCheckFormBuilder getItemHelper() {
        return itemHelper;
    }

    private ArrayList<String> getGroupNames() {
        // Returns null rather than an empty list when there are no groups.
        ArrayList<String> result = null;
        if (!CollectionUtil.isEmpty(checkInfoList)) {
            result = new ArrayList<>(checkInfoList.size());
            for (CarCheckInfo info : checkInfoList) {
                result.add(info.getGroupName());
            }
        }

        return result;
    }
}
