/*
 * Lists forum labels as toggleable chips whose selection drives thread filtering. Each tap flips
 * the tapped label's selected flag and redraws only that row. It then collects every selected
 * label and passes that list to the ThreadAdapter given at construction, so filtering follows the
 * combined selection rather than the last tap alone.
 */
package com.cs.biodyapp.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.forum.bean.Label;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.pelvelio.biodyapppremium.databinding.ItemLabelBinding;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {
    private final ThreadAdapter threadAdapter;
    private List<Label> labelList;

    public LabelAdapter(ThreadAdapter threadAdapter) {
        this.threadAdapter = threadAdapter;
    }

    private void onLabelClicked(Label l, LabelViewHolder holder, View v) {
        FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Label clicked: " + l.getName() + " - filter threads by label");
        // The label is read back from the binding, which holds the same object bound in
        // onBindViewHolder.
        holder.binding.getLabel().toggleSelected();
        notifyItemChanged(holder.getBindingAdapterPosition());

        // With nothing selected an empty list is passed on; filterByLabel decides what that means.
        threadAdapter.filterByLabel(getSelected());
    }

    /**
     * Builds a new list on each call, in adapter order; labelList must already be set before any
     * click can reach here.
     */
    private List<Label> getSelected() {
        return StreamSupport.stream(labelList)
                .filter(Label::isSelected)
                .collect(Collectors.toList());
    }

    @Override
    public int getItemCount() {
        return labelList == null ? 0 : labelList.size();
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        // A holder whose binding is null is left unbound and gets no click listener.
        if (holder.binding != null) {
            Label l = labelList.get(position);
            holder.binding.setLabel(l);
            holder.binding.tvLabel.setOnClickListener(v -> onLabelClicked(l, holder, v));
        }
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false);
        return new LabelViewHolder(v);
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        private final ItemLabelBinding binding;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
