/*
 * Loads the announcements through SystemService with request code GET_MSG_DATA each time updata
 * runs, and shows each as its title and content on two lines. A single static instance is shared
 * until the window detaches.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.view.View;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.DataBean;
import com.solsavio.sdk.bean.MsgBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the announcements (request 27 GET_MSG_DATA), title and text per row.
 */
public class GrMsgDialog extends GrListDialog {
    private static GrMsgDialog instance;

    public GrMsgDialog(Activity activity) {
        super(activity, "gr_msg_title");
    }

    public static GrMsgDialog getInstance(Activity activity) {
        if (instance == null) {
            instance = new GrMsgDialog(activity);
        }
        return instance;
    }

    @Override
    public void updata(View view) {
        SystemService.getInstance().getMsgData(Constants.GET_MSG_DATA, new HttpCallBack() {
            @Override
            public void onResponse(int code, Object result) {
                MsgBean msgBean = (MsgBean) result;
                List<String> rows = new ArrayList<String>();
                // ret is a String here
                if ("1".equals(msgBean.getRet())) {
                    // Any ret other than "1" leaves rows empty. setRows still runs, so the empty
                    // view replaces the rows from an earlier load.
                    for (DataBean msg : msgBean.getData()) {
                        rows.add(msg.getTitle() + "\n" + msg.getContent());
                    }
                }
                setRows(rows);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only toasts; the rows from an earlier load stay on screen.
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
