/*
 * Shows a confirm/cancel dialog whose message comes from the "msg" argument and whose two buttons
 * forward clicks to listeners set by the caller. onCreate reads the message before
 * onCreateContentView inflates the layout, so the text is ready when the view is built.
 */
package com.zalterix.miniprogrambox.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.base.BaseDialogFragment;
import com.wx.lib_opensouce.converter.TextUtils;

public class ConfirmSaveImgDialog extends BaseDialogFragment {
    private TextView tv;
    /**
     * Stays empty when no argument is given, and the msg view then keeps the text from its layout.
     */
    private String msg = "";
    /**
     * These live only in fields, so an instance recreated by the system has no listeners until the
     * setters run again; button clicks then do nothing.
     */
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            if (null != getArguments().getString("msg")) {
                msg = getArguments().getString("msg");
            }
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_save_img_view, container, false);
        tv = view.findViewById(R.id.msg);
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
        // Each button looks up its listener at click time, so setters called after the view exists
        // still take effect.
        view.findViewById(R.id.confirm_save_img_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != confirmClickListener) {
                    confirmClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.confirm_save_img_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cancelClickListener) {
                    cancelClickListener.onClick(v);
                }
            }
        });
        return view;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }
}
