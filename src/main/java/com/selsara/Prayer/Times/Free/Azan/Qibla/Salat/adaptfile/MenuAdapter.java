/*
 * Feeds menu_context rows from a fixed five-entry label array, caching each row's views in a
 * Holder on the tag and setting only the label text.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
	public List<String> listSections = new ArrayList<String>();
	Context context;
	 /**
	  * getCount returns this array's length, so the list shows these five labels in this order.
	  */
	 String text[]={"Remove Ads","Setting","Share App","More Apps","Like on Facebook"};

	public MenuAdapter(Context context) {
		this.context=context;
	}

	@Override
	public int getCount() {
		return text.length;
	}

	@Override
	public Object getItem(int position) {
		// Reads listSections, a separate public list that starts empty, so it returns an entry
		// only once that list holds more than position items.
		return listSections.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		Holder holder;

		if (vi == null) {
			holder = new Holder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.menu_context, parent,false);
			holder.txtName = (TextView) vi.findViewById(R.id.textName);
			holder.image = (ImageView) vi.findViewById(R.id.image);
			vi.setTag(holder);
		} else {
			holder = (Holder) vi.getTag();
		}
		// position stays below text.length because getCount returns that length; any exception
		// from setText is printed and the row is returned as it is.
		try {
			holder.txtName.setText(text[position]);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}

	class Holder {
		ImageView image;
		TextView txtName;

	}

}
