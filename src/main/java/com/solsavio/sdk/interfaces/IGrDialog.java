/*
 * Dialog content hooks: bindLayout supplies the root view, initView wires its controls and updata
 * refreshes the shown data.
 */
package com.solsavio.sdk.interfaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public interface IGrDialog {

    /**
     * 加载布局
     */
    View bindLayout(LayoutInflater inflater, Bundle savedInstanceState);

    /**
     * 查找控件
     */
    void initView(View view);

    /**
     * 刷新数据，每次显示时调用
     */
    void updata(View view);
}
