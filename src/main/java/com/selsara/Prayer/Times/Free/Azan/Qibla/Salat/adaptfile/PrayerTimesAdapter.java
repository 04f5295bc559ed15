/*
 * Declares a RecyclerView adapter whose rows are held by PTHolder. The holder looks up a name
 * text, a time text, an icon and an audio-settings image from each row view, so binding code can
 * reach them without repeated lookups.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

public class PrayerTimesAdapter extends RecyclerView.Adapter<PrayerTimesAdapter.PTHolder> {
    @NonNull
    @Override
    public PTHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull PTHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Caches the four row views once for each inflated row. The two text views are final and the
     * two images are not. Every id must exist in the row layout, or findViewById leaves that field
     * null.
     */
    static class PTHolder extends RecyclerView.ViewHolder {
        private final TextView tvNamazText;
        private final TextView tvNamazTime;
        private ImageView ivNamazIcon;
        private ImageView ivAudioSettings;

        public PTHolder(View itemView) {
            super(itemView);

           tvNamazText =  itemView.findViewById(R.id.tvNamazText);
           tvNamazTime =  itemView.findViewById(R.id.tvNamazTime);
           ivNamazIcon =  itemView.findViewById(R.id.ivNamazIcon);
           ivAudioSettings =  itemView.findViewById(R.id.ivAudioSettings);


        }
    }
}
