/*
 * Fills the shared list layout with gift names fetched through SystemService each time updata
 * runs, and opens a GrGetGiftCodeDialog for the tapped gift. A single static instance is handed
 * out by getInstance until the window detaches.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心: the gift list; a gift opens its code.
 */
public class GrGiftDialog extends GrListDialog {
    private static GrGiftDialog instance;

    public GrGiftDialog(Activity activity) {
        super(activity, "gr_gift_title");
    }

    /**
     * Returns the cached dialog even when a different activity is passed; the cache is cleared
     * only in onDetachedFromWindow.
     */
    public static GrGiftDialog getInstance(Activity activity) {
        if (instance == null) {
            instance = new GrGiftDialog(activity);
        }
        return instance;
    }

    @Override
    public void updata(View view) {
        SystemService.getInstance().getGiftData(getActivity(), new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                // The tapped position indexes this same list because names are added in its order.
                // The list is final so the click listener can capture it.
                final List<GiftBean.GiftDatas> gifts = ((GiftBean) result).getData();
                List<String> names = new ArrayList<String>();
                for (GiftBean.GiftDatas gift : gifts) {
                    names.add(gift.getName());
                }
                setRows(names);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        new GrGetGiftCodeDialog(getActivity(), gifts.get(position)).show();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the rows stay as they were; on a first load with no adapter, the
                // empty view shows.
                ToastUtils.toastShow(GrR.string.gr_network_error);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the static lets the next getInstance build a fresh dialog.
        instance = null;
        super.onDetachedFromWindow();
    }
}
