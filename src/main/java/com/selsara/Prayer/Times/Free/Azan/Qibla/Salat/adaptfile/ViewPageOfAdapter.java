/*
 * Binds one card for each entry of name99Data in a RecyclerView. Each entry is a "###"-separated
 * record whose first four parts fill four text views, and the card also shows a one-based running
 * number. Each bind first resets the player and stop button through static NameDisplayActivity
 * calls. It then wires the card, play and stop views to the three click listeners passed to the
 * constructor, which receive the clicked view and its current adapter position.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.NameDisplayActivity;

public class ViewPageOfAdapter extends RecyclerView.Adapter<ViewPageOfAdapter.ViewPagerHolder> {
    /**
     * One string per card. Its length is the item count, and each entry needs at least four "###"
     * parts, or binding throws ArrayIndexOutOfBoundsException.
     */
    private String name99Data[] ;
    private Context context;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemClickListener playImageClickListener;
    private AdapterView.OnItemClickListener stopImageClickListener;

    public ViewPageOfAdapter(String[] name99Data, Context context, AdapterView.OnItemClickListener mOnItemClickListener,AdapterView.OnItemClickListener playImageClickListener,AdapterView.OnItemClickListener stopImageClickListener) {
        this.name99Data = name99Data;
        this.context = context;
        this.onItemClickListener = mOnItemClickListener;
        this.playImageClickListener = playImageClickListener;
        this.stopImageClickListener = stopImageClickListener;
    }

    @NonNull
    @Override
    public ViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemViewOfPage = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_allah_name,parent,false);
        return new ViewPagerHolder(itemViewOfPage);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerHolder holder, int position) {

        // Runs on every bind, so binding any card, for example while scrolling, resets playback
        // and the stop button.
        NameDisplayActivity.resetPlayer();
        NameDisplayActivity.setStopButton();

        String[] eachName99 = name99Data[position].split("###");

        // Only item 84 gets these sizes; getDimension gives pixels. Other items get the layout's
        // sizes back, as a recycled holder may have shown item 84.
        if (position == 84) {
            holder.arabicWord.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.result_font));
            holder.engWord.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.special_font));
        } else {
            holder.arabicWord.setTextSize(TypedValue.COMPLEX_UNIT_SP,36);
            holder.engWord.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }

        // Part 0 is trimmed and passed through NameDisplayActivity.removeCharacter before display.
        // The font asset is loaded anew on each bind.
        holder.arabicWord.setText(NameDisplayActivity.removeCharacter(eachName99[0].trim()));
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/kufi.ttf");
        holder.arabicWord.setTypeface(type);
        holder.engWord.setText(eachName99[1]);
        // Part 3 goes to transWord and part 2 to urduWord, an order that differs from the field
        // order, so keep it in step with the data format.
        holder.transWord.setText(eachName99[3]);
        holder.urduWord.setText(eachName99[2]);
        // Numbering is one-based: position 0 shows 1.
        holder.kalmaNo.setText("" + (position + 1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the listener gets the holder's
                // current position rather than the one at bind. The parent is null and the id is
                // 0, so listeners must not rely on either.
                onItemClickListener.onItemClick(null,holder.itemView,holder.getAdapterPosition(),0);
            }
        });

        holder.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playImageClickListener.onItemClick(null,holder.playImage,holder.getAdapterPosition(),0);
            }
        });

        holder.stopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopImageClickListener.onItemClick(null,holder.stopImage,holder.getAdapterPosition(),0);
            }
        });
    }



    @Override
    public int getItemCount() {
        return name99Data.length;
    }

    /**
     * Field names do not match their view ids: for example, arabicWord is R.id.kalmaMean and
     * urduWord is R.id.arabicScript. Go by the ids, not the names, when editing the layout.
     */
    static class ViewPagerHolder extends RecyclerView.ViewHolder {
        TextView kalmaDetail,engWord,arabicWord,urduWord,transWord,kalmaNo;
        ImageView playImage,stopImage;

        ViewPagerHolder(@NonNull View itemView) {
            super(itemView);

            engWord = itemView.findViewById(R.id.engWord);
            arabicWord = itemView.findViewById(R.id.kalmaMean);
            urduWord = itemView.findViewById(R.id.arabicScript);
            transWord = itemView.findViewById(R.id.kalmaRoman);
            kalmaNo = itemView.findViewById(R.id.kalmaNo);
            playImage = itemView.findViewById(R.id.playBtn);
            stopImage = itemView.findViewById(R.id.stopBtn);
        }


    }
}
