/*
 * Fills main_menu_row items of a RecyclerView from MenuM objects: the text from getTvMenu goes
 * into tvMenu, and the value from getImageId is loaded by Glide into ivMainMenu. Each bind also
 * attaches the list animation and a click listener that forwards to an
 * AdapterView.OnItemClickListener with a null parent and an id of 0.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.MenuM;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MainMenuHolder> {
    List<MenuM> dataSet;
    AdapterView.OnItemClickListener onItemClickListener;
    Context context;

    public MainMenuAdapter(List<MenuM> dataSet, AdapterView.OnItemClickListener onItemClickListener, Context context) {
        this.dataSet = dataSet;
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public MainMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_row, parent, false);
        return new MainMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MainMenuHolder holder, int position) {
        holder.tvMenu.setText(dataSet.get(position).getTvMenu());
        // Glide.with is given the adapter's own context, so the load follows that context's
        // lifecycle rather than the parent view's.
        Glide.with(context).load(dataSet.get(position).getImageId())
                .into(holder.imageView);

        // Set on every bind, so recycled rows play it again.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_view_anim);
        holder.itemView.setAnimation(animation);

        // The position is read when the tap happens, so it reflects later moves and can be
        // RecyclerView.NO_POSITION (-1) if the item was removed first.
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), 0));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class MainMenuHolder extends RecyclerView.ViewHolder {
        TextView tvMenu;
        ImageView imageView;
        public MainMenuHolder(View itemView) {
            super(itemView);
            tvMenu = itemView.findViewById(R.id.tvMenu);
            imageView = itemView.findViewById(R.id.ivMainMenu);
        }
    }
}
