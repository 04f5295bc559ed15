/*
 * Renders entries that pack up to three texts separated by "@@@" into hisnul_dua_display_context
 * cards. getView caches the row's views in a Holder on the tag, colours the card by even or odd
 * position, then strips line breaks and quotes and splits the entry. Three or more fields fill
 * engText, arabicText and transText in that order, two fields hide transText, and a single field
 * shows only engText, which is itself hidden when that text contains "#".
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

import java.util.List;

public class HisnulMuslimDisplayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> nameList;
    private Context context;


    public HisnulMuslimDisplayAdapter(Activity activity, List<String> nameList, Context context) {

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.nameList = nameList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        Holder holder;

        if (vi == null) {
            holder = new Holder();
            vi = inflater.inflate(R.layout.hisnul_dua_display_context, parent, false);
            holder.layout = vi.findViewById(R.id.layout);
            holder.arabicText = vi.findViewById(R.id.urduText);
            holder.engText = vi.findViewById(R.id.engText);
            holder.transText = vi.findViewById(R.id.desText);
            // The animation is attached only when a row is first inflated, so recycled rows are
            // not given it again on later binds.
            vi.setAnimation(AnimationUtils.loadAnimation(context, R.anim.list_view_anim));
            vi.setTag(holder);
        } else {
            holder = (Holder)vi.getTag();
        }

        // Even positions get the dark card with white text, odd ones a white card with
        // primary-coloured text.
        if (position % 2 == 0) {
            holder.layout.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.arabicText.setTextColor(context.getResources().getColor(R.color.white));
            holder.engText.setTextColor(context.getResources().getColor(R.color.white));
            holder.transText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.layout.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.arabicText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.engText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.transText.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        }

        String str = removeCharacter(nameList.get(position));
        // String.split drops trailing empty strings, so "a@@@b@@@" gives two fields, and an entry
        // with no "@@@", even an empty one, gives a single field.
        String[] nameDetail = str.split("@@@");
        // A recycled row may have views an earlier row hid, so all start visible again.
        holder.engText.setVisibility(View.VISIBLE);
        holder.arabicText.setVisibility(View.VISIBLE);
        holder.transText.setVisibility(View.VISIBLE);
        // Fields past the third are ignored.
        if (nameDetail.length>2){
            holder.engText.setText(removeCharacter(nameDetail[0]));
            holder.arabicText.setText(removeCharacter(nameDetail[1]));
            holder.transText.setText(removeCharacter(nameDetail[2]));

        }else if (nameDetail.length > 1){
            holder.engText.setText(removeCharacter(nameDetail[0]));
            holder.arabicText.setText(removeCharacter(nameDetail[1]));
            holder.transText.setVisibility(View.GONE);
            holder.transText.setText("");
        }
        else {
            // In the single-field case a "#" hides engText, though its text is still set, and the
            // other two views are cleared and hidden.
            if (nameDetail[0].contains("#"))
                holder.engText.setVisibility(View.GONE);
            holder.engText.setText(removeCharacter(nameDetail[0]));
            holder.arabicText.setText("");
            holder.arabicText.setVisibility(View.GONE);
            holder.transText.setText("");
            holder.transText.setVisibility(View.GONE);
        }
        return vi;

    }

    /**
     * Strips carriage returns, line feeds and double quotes; it is applied to the whole entry
     * before the split and again to each field.
     */
    private String removeCharacter(String text) {
        return text.replace("\r", "").replace("\n", "").replace("\"", "");
    }

    static class Holder {
        TextView engText;
        TextView transText;
        TextView arabicText;
        CardView layout;
    }
}
