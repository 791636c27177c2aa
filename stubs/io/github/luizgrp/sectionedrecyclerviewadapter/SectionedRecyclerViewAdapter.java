/*
 * Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter),
 * which is not served here. A RecyclerView adapter that lays its sections out one after the
 * other in the order they were added, maps each adapter position to a section's header or to a
 * content position inside it, and lets that section make and bind the row.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Map<String, StatelessSection> sections = new LinkedHashMap<>();
    /**
     * Each added section gets two view types of its own, header (even) and content (odd), never
     * reused, so a recycled row is only ever bound by the section that made it.
     */
    private final Map<StatelessSection, Integer> viewTypes = new HashMap<>();
    private int nextViewType;

    public void addSection(StatelessSection section) {
        addSection(UUID.randomUUID().toString(), section);
    }

    public void addSection(String tag, StatelessSection section) {
        sections.put(tag, section);
        if (!viewTypes.containsKey(section)) {
            viewTypes.put(section, nextViewType);
            nextViewType += 2;
        }
    }

    public void removeSection(String tag) {
        StatelessSection removed = sections.remove(tag);
        if (removed != null && !sections.containsValue(removed)) {
            viewTypes.remove(removed);
        }
    }

    public void removeAllSections() {
        sections.clear();
        viewTypes.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections.values()) {
            count += section.rowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (StatelessSection section : sections.values()) {
            int rows = section.rowCount();
            if (position < rows) {
                boolean header = section.hasHeader() && position == 0;
                return viewTypes.get(section) + (header ? 0 : 1);
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean header = viewType % 2 == 0;
        StatelessSection section = null;
        for (Map.Entry<StatelessSection, Integer> entry : viewTypes.entrySet()) {
            if (entry.getValue() == viewType - (header ? 0 : 1)) {
                section = entry.getKey();
            }
        }
        if (section == null) {
            throw new IllegalArgumentException("No section for view type " + viewType);
        }
        int layout = header ? section.parameters.headerResourceId : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (StatelessSection section : sections.values()) {
            int rows = section.rowCount();
            if (position < rows) {
                if (section.hasHeader()) {
                    if (position == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    position--;
                }
                section.onBindItemViewHolder(holder, position);
                return;
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }
}
