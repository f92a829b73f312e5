/*
 * Shows a list of names in a full-width dialog pinned to the bottom of the window. The caller
 * passes the names and a listener to the constructor. onCreate builds the list from those names,
 * reports taps through the listener, and dismisses after each choice or cancel.
 */
package com.evtanor.qiuxin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtanor.qiuxin.R;

import java.util.List;

/**
 * A list of choices at the bottom of the screen with a 取消 item under it. Tapping a choice tells
 * the listener its position and closes the dialog; 取消 only closes it.
 */
public class SelectDialog extends Dialog {

    private SelectDialogListener mListener;
    /**
     * Shown in the given order. The position reported to the listener is an index into this list.
     */
    private List<String> mNames;

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        mListener = listener;
        mNames = names;
        // A tap outside also closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog);
        // Must run after setContentView in onCreate, when the window exists. The width is the full
        // screen and the height follows the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView list = findViewById(R.id.dialog_list);
        // simple_list_item_1 shows each name as a single line of text.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mNames));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss. A null listener makes this line throw, and
                // then the dialog stays open.
                mListener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
