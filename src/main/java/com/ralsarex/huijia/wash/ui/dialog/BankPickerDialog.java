/*
 * Shows a one-column bottom picker of bank names and reports the chosen name through a
 * TextCallback. show() and loadBanks() call each other. While the name list is empty, show()
 * requests the banks from the worker API instead of showing anything. A non-empty response fills
 * the list and calls show() again, which then passes the names to the picker and displays it.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.BankBean;
import com.ralsarex.huijia.wash.ui.callback.TextCallback;

import java.util.ArrayList;

public class BankPickerDialog extends BottomPickerDialog implements BottomPickerDialog.PickListener {

    /**
     * Static, so every instance in the process reuses names loaded by an earlier dialog, and later
     * shows make no new request.
     */
    private static ArrayList<String> bankNames = new ArrayList<>();
    private TextCallback callback;

    private String selectedBank;

    public BankPickerDialog(Context context) {
        super(context);
        setPickerCount(1);
    }

    public void loadBanks() {
        ApiClient.getInstance().getWorkerApi()
                .getBanks()
                .enqueue(new ApiCallback<ArrayList<BankBean>>(getContext()) {
                    @Override
                    public void onSuccess(ArrayList<BankBean> bankBeans) {
                        // An empty or null response leaves the dialog hidden with no retry until
                        // show() is called again.
                        if (!CollectionUtil.isEmpty(bankBeans)) {
                            bankNames.clear();
                            for (BankBean bean : bankBeans) {
                                bankNames.add(bean.getBankName());
                            }
                            BankPickerDialog.this.show();
                        }
                    }
                });
    }

    @Override
    public void show() {
        if (CollectionUtil.isEmpty(bankNames)) {
            loadBanks();
        } else {
            setDisplayValues(bankNames.toArray(new String[bankNames.size()]), null, this);
            super.show();
        }
    }

    @Override
    public void onPicked(int picker1, int picker2) {
        // picker1 indexes into bankNames in the order the API returned them. The callback is
        // called with no null check, so setCallback must run before the user picks.
        selectedBank = bankNames.get(picker1);
        callback.onText(selectedBank);
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }
}
