package com.cynonex.hompathbase.temp.items2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.g.a.j;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * Holds the name, description and icon bound into one patient row.
 */
public class PatientItem extends b.g.a.b.a_2<PatientItem, PatientItem.PatientViewHolder> implements b.g.a.h {
    /**
     * One stateless factory is shared by every PatientItem.
     */
    private static final b.g.a.c.d_2<? extends PatientViewHolder> VIEW_HOLDER_FACTORY = new PatientViewHolderFactory();
    private boolean expanded = false;

    public b.g.b.a.b_2 descriptionHolder;
    public b.g.b.a.b_2 subtitleHolder;
    private List<j> subItems;
    public b.g.b.a.b_2 tagHolder;
    public b.g.b.a.b_2 nameHolder;
    public String title;


    //Patient specific variables
    public b.g.b.a.a_2 iconHolder;

    protected static class PatientViewHolderFactory implements b.g.a.c.d_2<PatientViewHolder> {
        @Override // b.g.a.c.d_2
        public PatientViewHolder a(View v) {
            return new PatientViewHolder(v);
        }
    }

    protected static class PatientViewHolder extends RecyclerView.x {
        private TextView descriptionView;
        private ImageView iconView;
        private TextView nameView;
        private View view;

        /**
         * patient_item must define patient_name, diagnosis and profile; findViewById returns null
         * for a missing id, and the casts need a TextView, TextView and ImageView.
         */
        private PatientViewHolder(View view) {
            super(view);
            this.view = view;
            nameView         = (TextView) view.findViewById(R.id.patient_name);
            descriptionView = (TextView) view.findViewById(R.id.diagnosis);
            iconView         = (ImageView) view.findViewById(R.id.profile);
        }
    }

    @Override
    public int a() {
        return R.layout.patient_item;
    }

    /**
     * Wraps the bitmap in a new holder on each call, replacing any earlier icon.
     */
    public PatientItem withIcon(Bitmap bitmap) {
        this.iconHolder = new b.g.b.a.a_2(bitmap);
        return this;
    }

    public PatientItem withDescription(String description) {
        this.descriptionHolder = new b.g.b.a.b_2(description);
        return this;
    }

    /**
     * colorTertiary is read through the row's own context on every bind, so it follows that
     * context's resources.
     */
    public void a(PatientViewHolder viewHolder) {
        super.a(viewHolder);
        Context ctx = viewHolder.b_4.getContext();
        b.g.b.b.b_2.a(viewHolder.view, b.g.a.c.b_2.a(ctx, ctx.getResources().getColor(R.color.colorTertiary), true));
        b.g.b.a.b_2.a(this.nameHolder, viewHolder.nameView);
        b.g.b.a.b_2.b(this.descriptionHolder, viewHolder.descriptionView);
        // iconHolder stays null until withIcon is called.
        b.g.b.a.a_2.a(getIconHolder(), viewHolder.iconView);
    }

    public PatientItem withTitle(String title) {
        this.title = title;
        return this;
    }

    public PatientItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * The argument is stored as the expanded flag; returns this item.
     */
    @Override
    public Object b(boolean fireEvent) {
        return setExpanded(fireEvent);
    }

    public PatientItem withName(String name) {
        this.nameHolder = new b.g.b.a.b_2(name);
        return this;
    }

    public PatientItem withSubtitle(String subtitle) {
        this.subtitleHolder = new b.g.b.a.b_2(subtitle);
        return this;
    }

    public PatientItem withTag(String tagText) {
        this.tagHolder = new b.g.b.a.b_2(tagText);
        return this;
    }


    @Override
    public List<j> e() {
        return this.subItems;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_patient_item_id;
    }

    @Override
    public boolean h() { return false; }

    @Override
    public boolean i() { return expanded; }

    @Override
    public b.g.a.c.d_2<? extends PatientViewHolder> j() { return VIEW_HOLDER_FACTORY; }

    public b.g.b.a.a_2 getIconHolder() {
        return iconHolder;
    }
}
