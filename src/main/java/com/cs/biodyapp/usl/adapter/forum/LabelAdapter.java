/*
 * Shows forum labels as toggleable items that filter a ThreadAdapter. Each tap flips the tapped
 * label's selected flag, redraws that row, and passes every currently selected label to
 * threadAdapter.filterByLabel. The selection is stored on the Label objects themselves, so it
 * lasts as long as the same list is kept.
 */
package com.cs.biodyapp.usl.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.Label;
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

    @Override
    public int getItemCount() {
        // A null list, before setLabelList, counts as zero rows.
        return labelList == null ? 0 : labelList.size();
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        // Rows whose binding is null are left unbound and get no click handling.
        if (holder.binding != null) {
            Label label = labelList.get(position);
            holder.binding.setLabel(label);
            holder.binding.tvLabel.setOnClickListener(v -> {
                FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Label clicked: " + label.getName() + " - filter threads by label");
                // The bound label is the same object as label; the adapter position is read at
                // click time because the row may have moved since it was bound.
                holder.binding.getLabel().toggleSelected();
                notifyItemChanged(holder.getBindingAdapterPosition());
                // getSelected runs after the toggle, so the filter already includes this tap; when
                // nothing is selected, an empty list is passed.
                threadAdapter.filterByLabel(getSelected());
            });
        }
    }

    /**
     * Keeps the list order, so labels A, B and C with A and C selected give [A, C].
     */
    private List<Label> getSelected() {
        return StreamSupport.stream(labelList)
                .filter(Label::isSelected)
                .collect(Collectors.toList());
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false);
        return new LabelViewHolder(view);
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {
        private final ItemLabelBinding binding;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
