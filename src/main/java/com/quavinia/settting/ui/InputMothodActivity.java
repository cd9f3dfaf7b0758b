/*
 * Lists input methods and makes a tapped one the default by writing its id to
 * Settings.Secure.DEFAULT_INPUT_METHOD, then calls the adapter's dataSetChange. initData must run
 * before initView, which attaches the adapter and scrolls to adapter.getPosition().
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavinia.settting.R;
import com.quavinia.settting.adapter.InputMethodAdapter;

public class InputMothodActivity extends Activity {

    InputMethodAdapter adapter;
    ListView inputList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inputmethod);
        initData();
        initView();
        addListener();
    }

    private void initData() {
        adapter = new InputMethodAdapter(this);
    }

    private void addListener() {
        inputList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter as InputMethodInfo, and only the id is stored.
                InputMethodInfo info = (InputMethodInfo) parent.getItemAtPosition(position);
                Settings.Secure.putString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
                adapter.dataSetChange();
            }
        });
    }

    private void initView() {
        inputList = (ListView) findViewById(R.id.input_list);
        inputList.setAdapter(adapter);
        // Scrolls to the adapter's reported position once at startup; later clicks do not scroll.
        inputList.setSelection(adapter.getPosition());
    }

}
