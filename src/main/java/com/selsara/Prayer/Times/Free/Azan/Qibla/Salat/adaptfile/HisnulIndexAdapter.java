/*
 * Lists titles taken from delimited strings, one hinusl_index_context card per entry, each with
 * its 1-based number and a period. getView caches the row's views in a Holder on the tag and
 * colours the card by even or odd position. It takes the title from the entry's text before the
 * first marker and "%%%", keeping only the part after the first underscore.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

import java.util.List;

public class HisnulIndexAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> nameList;
    private Context context;


    public HisnulIndexAdapter(Activity activity, List<String> nameList, Context context) {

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
            vi = inflater.inflate(R.layout.hinusl_index_context, parent, false);
            holder.duaText = vi.findViewById(R.id.duaText);
            holder.countText = vi.findViewById(R.id.countText);
            holder.kalmaLayout = vi.findViewById(R.id.layout);
            vi.setTag(holder);
        } else {
            holder = (Holder)vi.getTag();
        }

        // Entries carrying "@@@###@@@" are cut at that marker: "\"12_Upon waking%%%a@@@###@@@b"
        // gives "\"12_Upon waking" after the "%%%" cut, "12_Upon waking" once the quotes go, and
        // "Upon waking" after taking the second "_" field and trimming; without text after an
        // underscore, index [1] throws.
        if(nameList.get(position).contains("@@@###@@@")){
            if(nameList.get(position).contains("@@@")){
                holder.duaText.setText(nameList.get(position).split("@@@###@@@")[0].split("%%%")[0].replace("\"", "").split("_")[1].trim());
                // Position 0 shows "1." and position 9 shows "10.".
                holder.countText.setText(removeCharacter((position+1)+"."));

            }
        }
        else{
            // Other entries are filled only if they contain "@@@", and they are cut at the first
            // "###" instead, so "\"5_Before sleep%%%x###y@@@z" yields "Before sleep".
            if(nameList.get(position).contains("@@@")){
                holder.duaText.setText(nameList.get(position).split("###")[0].split("%%%")[0].replace("\"", "").split("_")[1].trim());
                holder.countText.setText(removeCharacter((position+1)+"."));
            }
        }



        // Even positions get the dark card with white text, odd ones a white card with
        // primary-coloured text.
        if (position % 2 == 0) {
            holder.kalmaLayout.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.duaText.setTextColor(context.getResources().getColor(R.color.white));
            holder.countText.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            holder.kalmaLayout.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.duaText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.countText.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        }

        // Reloaded on every bind, so reused rows replay the animation.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_view_anim);
        vi.setAnimation(animation);
        
        return vi;

    }

    private String removeCharacter(String text) {
        return text.replace("\r", "").replace("\n", "").replace("\"", "");
    }

    static class Holder {
        TextView duaText;
        TextView countText;
        CardView kalmaLayout;
    }
}
