/*
 * Lists installed input methods from InputMethodManager and marks the one whose id equals the
 * secure DEFAULT_INPUT_METHOD setting. Each row shows the method id and the label of the package
 * that provides it. dataSetChange rereads only the default id, while updateData reloads the list
 * itself without redrawing, so a caller wanting both calls updateData and then dataSetChange.
 */
package com.quavinia.settting.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavinia.settting.R;

import java.util.ArrayList;
import java.util.List;

public class InputMethodAdapter extends BaseAdapter {
	private Context context;
	List<InputMethodInfo> data;
	PackageManager pm;
	String id;

	public void updateData() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		data = imm.getInputMethodList();
	}

	public InputMethodAdapter(Context context) {
		this.context = context;
		pm = context.getPackageManager();
		// id must be non-null for getPosition and getView, which both call id.equals.
		id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);

		updateData();

		// Keeps data non-null so getCount works if the service returns no list.
		if (data == null)
			data = new ArrayList<InputMethodInfo>();

	}

	public void dataSetChange() {
		id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public int getPosition() {
		for (int i = 0; i < data.size(); i++) {
			InputMethodInfo info = data.get(i);
			if (id.equals(info.getId())) {
				return i;
			}
		}
		// Falls back to 0, the first row, when the default id is not in the list.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.inputmethod_list_item, null);
			holder = new ViewHolder();
			holder.inputId = (TextView) convertView.findViewById(R.id.inputMethodId);
			holder.input = (TextView) convertView.findViewById(R.id.inputMethod);
			holder.inputSelect = (ImageView) convertView
					.findViewById(R.id.inputMethodSelect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InputMethodInfo inputMethodInfo = data.get(position);
		holder.inputId
				.setText(inputMethodInfo.getId());
		ApplicationInfo aInfo = null;
		try {
			// The label comes from the providing package; if that package cannot be found the
			// trace is printed and the name shown is empty.
			aInfo = pm.getApplicationInfo(inputMethodInfo.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (aInfo != null) {
			holder.input.setText(aInfo.loadLabel(pm).toString());
		}else{
			holder.input.setText("");
		}
		// Visibility is set in both branches, since a recycled row may still show the marker from
		// another entry.
		if (id.equals(inputMethodInfo.getId())) {
			holder.inputSelect.setVisibility(View.VISIBLE);

		}else{
			holder.inputSelect.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	class ViewHolder {
		private TextView inputId;
		private TextView input;
		private ImageView inputSelect;
	}
}
