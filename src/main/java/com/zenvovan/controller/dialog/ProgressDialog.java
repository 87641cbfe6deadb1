/*
 * Shows a dialog that the user cannot cancel, with an optional message. readArguments stores the
 * "extra.text" argument, and onViewCreated shows that text or hides the text view when it is null
 * or empty.
 */
package com.zenvovan.controller.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvovan.event.listener.BaseDialog;
import com.zenvovan.wordsearchengriddo.R;

public class ProgressDialog extends BaseDialog {

    @BindView(R.id.textView)
    TextView textView;
    private String text;

    @Override
    public void readArguments() {
        text = getArguments().getString("extra.text");
    }

    @Override
    public void onViewCreated() {
        // Back presses and outside taps cannot dismiss this dialog, so the code that showed it has
        // to close it.
        setCancelable(false);

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }
}
