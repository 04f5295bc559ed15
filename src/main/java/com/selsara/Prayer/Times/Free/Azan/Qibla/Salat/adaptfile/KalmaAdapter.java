/*
 * Binds a list of strings into kalma_row items of a RecyclerView and forwards each tap to an
 * AdapterView.OnItemClickListener, passing a null parent, the item view, the holder's current
 * adapter position and an id of 0.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

import java.util.List;

public class KalmaAdapter extends RecyclerView.Adapter<KalmaAdapter.kalmaHolder> {
    private final List<String> dataSet;
    private final AdapterView.OnItemClickListener onItemClickListener;

    public KalmaAdapter(List<String> dataSet, AdapterView.OnItemClickListener onItemClickListener) {
        this.dataSet = dataSet;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public kalmaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kalma_row, parent, false);
        return new kalmaHolder(view);
    }

    @Override
    public void onBindViewHolder(final kalmaHolder holder, int position) {
        holder.tvKalma.setText(dataSet.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the tap happens rather than taken from the bind
                // argument, so the reported position follows later inserts and moves, and it can
                // be RecyclerView.NO_POSITION (-1) if the item was removed first.
                onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Looks up tvKalma once when the holder is created, so each bind only sets text.
     */
    static class kalmaHolder extends RecyclerView.ViewHolder {
        private final TextView tvKalma;

        public kalmaHolder(View itemView) {
            super(itemView);
            tvKalma = itemView.findViewById(R.id.tvKalma);
        }
    }
}
