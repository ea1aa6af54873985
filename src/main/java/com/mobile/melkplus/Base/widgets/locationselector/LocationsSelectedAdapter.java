/*
 * Shows the chosen locations in a RecyclerView, newest first, with a title and a remove button on
 * each row. add puts a location at the top. remove and hasItem match entries by id, not by object
 * identity, so a different Location instance with the same id counts as the same item. Tapping a
 * row's remove button first reports the location and its bound position to the listener, then
 * takes it out of the list.
 */
package com.mobile.melkplus.Base.widgets.locationselector;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.R;

import java.util.ArrayList;
import java.util.List;

public class LocationsSelectedAdapter extends RecyclerView.Adapter<LocationsSelectedAdapter.LocationSelectedHolder> {
    /**
     * Backing list for the rows; index 0 is always the most recently added location.
     */
    List<Location> items = new ArrayList<>();
    /**
     * Called before the row is removed, so the listener still gets the position the item had when
     * it was tapped.
     */
    OnItemClickListener itemClickListener;

    public LocationsSelectedAdapter(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public LocationSelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_location, parent, false);

        return new LocationSelectedHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationSelectedHolder holder, final int position) {

        final Location location = items.get(position);

        holder.txtTitle.setText(location.getTitle());


        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time; it stays current only because add and remove
                // rebind the shifted rows.
                itemClickListener.click(location, position);
                remove(location);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(Location location) {
        // No duplicate check is made here; callers can use hasItem first.
        items.add(0, location);
        notifyItemInserted(0);
        // Rebinds every row so each remove handler captures its new position; without it, rows
        // below the insert would report positions one too low.
        notifyItemRangeChanged(0, items.size());
    }

    public void remove(Location location) {
        int index = indexOfLocation(location);
        if (index != -1) {
            items.remove(index);
            notifyItemRemoved(index);
            // Rebinds the rows that moved up. For example, removing B from [A, B, C] leaves [A,
            // C], and C is rebound with position 1.
            notifyItemRangeChanged(index, items.size());
        }
    }

    /**
     * Returns the index of the first entry with a matching id, or -1 when none matches.
     */
    private int indexOfLocation(Location location) {
        int index = 0;
        for (Location item : items) {
            if (item.getId() == location.getId())
                return index;
            index++;
        }
        return -1;
    }

    public boolean hasItem(Location location) {
        for (Location item : items) {
            if (item.getId() == location.getId())
                return true;
        }
        return false;
    }

    public class LocationSelectedHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        public ImageView btnRemove;

        public LocationSelectedHolder(View itemView) {
            super(itemView);

            txtTitle = (TextView) itemView.findViewById(R.id.title);
            btnRemove = (ImageView) itemView.findViewById(R.id.delete_btn);

        }
    }

    public interface OnItemClickListener {

        void click(Location location, int adapterPosition);
    }
}
