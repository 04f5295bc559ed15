/*
 * Supplies rows to a list widget from strings that each pack several fields separated by "###".
 * getView inflates name_context only when no recycled view is offered and caches its child views
 * in a Holder kept on the view's tag. Each bind colours the row by even or odd position, gives
 * only row 0 the typeface passed in, and fills three text views from fields 0, 1 and 3 after
 * removeCharacter strips line breaks and quotes. Rows are numbered from 1.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

import java.util.List;

public class AllahNamesAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> nameList;
    private Context context;
    /**
     * Applied only to the row at position 0; every other row is reset to Typeface.DEFAULT.
     */
    private Typeface typeface;


    public AllahNamesAdapter(Activity activity, List<String> nameList, Context context, Typeface typeface) {

        // The inflater comes from the activity, while colours and the animation are read through
        // the separate context field.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.nameList = nameList;
        this.context = context;
        this.typeface=typeface;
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

        // A null convertView means a new row, so each child is looked up once and stored in a
        // Holder set as the tag, which the else branch reads back for recycled rows.
        if (vi == null) {
            holder = new Holder();
            vi = inflater.inflate(R.layout.name_context, parent, false);
            holder.engText = vi.findViewById(R.id.engText);
            holder.urduText = vi.findViewById(R.id.urduText);
            holder.nameDetail = vi.findViewById(R.id.nameDetail);
            holder.textCounter = vi.findViewById(R.id.nameCounter);
            holder.kalmaLayout = vi.findViewById(R.id.kalmaLayout);
            holder.cardView = vi.findViewById(R.id.cardKalma);
            vi.setTag(holder);
        } else {
            holder = (Holder) vi.getTag();
        }

        // Only the first row is given the passed typeface; a recycled row gets the default back.
        if (position==0)
        {
            holder.urduText.setTypeface(typeface);
        }
        else
        {
            holder.urduText.setTypeface(Typeface.DEFAULT);
        }

        // Even positions (0, 2, 4, ...) get the dark card with light text and odd ones a white
        // card with primary-coloured text; both branches set all five colours, so a recycled row
        // keeps none from its last position.
        if (position % 2 == 0) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.urduText.setTextColor(context.getResources().getColor(R.color.white));
            holder.engText.setTextColor(context.getResources().getColor(R.color.whiteLighter));
            holder.nameDetail.setTextColor(context.getResources().getColor(R.color.whiteSmoke));
            holder.textCounter.setTextColor(context.getResources().getColor(R.color.colorDisabled));

        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.urduText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.engText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.nameDetail.setTextColor(context.getResources().getColor(R.color.colorPrimaryLight));
            holder.textCounter.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // Each entry needs at least four "###" fields or nameDetail[3] throws; for
        // "\"A###B###C###D\"" the quotes go first, then urduText shows A, engText B and nameDetail
        // D, while C is not shown.
        String str = removeCharacter(nameList.get(position));
        String[] nameDetail = str.split("###");
        holder.engText.setText(removeCharacter(nameDetail[1]));
        holder.urduText.setText(removeCharacter(nameDetail[0]));
        holder.nameDetail.setText(removeCharacter(nameDetail[3]));
        // Position 0 reads "1-" and position 9 reads "10-".
        holder.textCounter.setText((position + 1) + "-");
        // Loaded and attached on every bind, so a reused row plays the animation again.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_view_anim);
        vi.setAnimation(animation);
        return vi;

    }

    /**
     * Removes every carriage return, line feed and double quote; it is applied to the whole entry
     * before the split and again to each field.
     */
    private String removeCharacter(String text) {
        return text.replace("\r", "").replace("\n", "").replace("\"", "");
    }

    static class Holder {
        TextView engText;
        TextView nameDetail;
        TextView urduText;
        LinearLayout kalmaLayout;
        CardView cardView;
        TextView textCounter;
    }
}
