/*
 * Fills country_list rows from a string array, inflating a row only when no recycled view is
 * offered and caching its country_name TextView in a ViewHolder on the row's tag.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

public class CountriesListAdapter extends ArrayAdapter<String> {

    private final Context mContext;
    private final String[] countryList;


    public CountriesListAdapter(Context context, String[] countyList) {
        super(context, R.layout.country_list, countyList);

        this.mContext = context;
        // The same array is handed to ArrayAdapter, so the count ArrayAdapter reports and the
        // countryList indexing in getView stay in step.
        this.countryList = countyList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.country_list, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.countryText = (TextView) rowView
                    .findViewById(R.id.country_name);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.countryText.setText(countryList[position]);

        return rowView;
    }

    private static class ViewHolder {
        private TextView countryText;
    }
}
