/*
 * Shows a list of EntityCategori objects as rows, one per category, with the category name in
 * txtCategori and its description in txtDescription. The activity supplies the LayoutInflater, and
 * the list passed in is the one getView reads by position.
 */
package com.obsafen.englishtest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsafen.englishtest.R;
import com.obsafen.englishtest.entity.EntityCategori;

import java.util.ArrayList;

public class CategoriesAdapter extends ArrayAdapter<EntityCategori> {
    Activity context;
    int layoutID;
    ArrayList<EntityCategori> listTestType;
    public CategoriesAdapter(@NonNull Activity context, int layoutID,@NonNull ArrayList<EntityCategori> listTestType) {
        super(context, layoutID, listTestType);
        this.context=context;
        this.layoutID=layoutID;
        this.listTestType=listTestType;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // Every call inflates a new row, so nothing from a recycled convertView carries over.
        // Passing false for attachToRoot leaves it to the list view to attach the row.
        convertView= inflater.inflate(layoutID,parent,false);
        // On an empty list or a negative position, the row keeps the layout's default text. A
        // position past the end still reaches get and throws.
        if (!listTestType.isEmpty()&&position>=0) {
            TextView txtCategori= convertView.findViewById(R.id.txtCategori);
            TextView txtDescription=convertView.findViewById(R.id.txtDescription);
            EntityCategori categori=listTestType.get(position);

            txtCategori.setText(categori.getCategoriName());
            txtDescription.setText(categori.getDescription());
        }
        return convertView;
    }
}
