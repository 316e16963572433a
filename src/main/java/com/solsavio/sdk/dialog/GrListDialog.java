/*
 * Shared base for list dialogs. initView sets the title from a string-resource name, wires the
 * back button and attaches an empty view. Subclasses then pass row strings to setRows once their
 * data arrives. Only the back button gets a listener here, and onClick closes the dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.utils.GrRUtil;

import java.util.List;

/**
 * A titled list whose back button closes it; base of the gift and message dialogs, which fill it in updata.
 */
abstract class GrListDialog extends GrSmallDialog {
    private final String titleName;
    /**
     * Package-visible so subclasses can set an item-click listener; null until initView runs.
     */
    ListView listView;

    GrListDialog(Activity activity, String titleName) {
        super(activity);
        this.titleName = titleName;
    }

    void setRows(List<String> rows) {
        // Each call replaces the adapter, so rows never pile up across loads, and an empty list
        // shows the gr_list_empty view.
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_list"), null);
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"))).setText(GrRUtil.string(titleName));
        view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_left")).setOnClickListener(this);
        listView = (ListView) view.findViewById(GrRUtil.id("gr_list_view"));
        listView.setEmptyView(view.findViewById(GrRUtil.id("gr_list_empty")));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }
}
