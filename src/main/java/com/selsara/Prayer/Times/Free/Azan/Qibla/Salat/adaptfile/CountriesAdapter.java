/*
 * Shows an array of strings as plain TextViews built in code, one per getView call, with size-20
 * secondary-coloured text and padding; convertView is never reused, so every bind allocates a new
 * view.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

public class CountriesAdapter extends BaseAdapter {
	Context mycontext;
	String list[];
	
	public CountriesAdapter(Context context,String[] list) {
		this.mycontext=context;
		this.list=list;
		
	}
	@Override
	public int getCount() {
		
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			TextView  result;
		    result = new TextView(mycontext);

		    // Concatenating with "" turns a null entry into the text "null" instead of throwing.
		    result.setText(""+list[position]);
		    result.layout(12, 24, 0, 24);
		    result.setTextSize(20);
		    result.setTextColor(mycontext.getResources().getColor(R.color.secondaryText));
		    result.setPadding(12, 18, 0, 18);
		return result;
	}
	static class holder
	{
		ImageView countryImage;
		TextView coutryText;
	}

}
