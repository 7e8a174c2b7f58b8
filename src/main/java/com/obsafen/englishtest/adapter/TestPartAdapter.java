/*
 * Shows a list of EntityTestPart objects as rows, one per test part, with the part's test name in
 * txtTestPart and its description in txtDescription. The rows are built by inflating the given
 * layout through the activity's LayoutInflater, and the list kept here is read by position.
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
import com.obsafen.englishtest.entity.EntityTestPart;

import java.util.ArrayList;

public class TestPartAdapter extends ArrayAdapter<EntityTestPart> {
    Activity context;
    int layoutID;
    ArrayList<EntityTestPart> listTestPart;
    public TestPartAdapter(@NonNull Activity context, int layoutID, @NonNull ArrayList<EntityTestPart> listTestPart) {
        super(context, layoutID, listTestPart);
        this.context=context;
        this.layoutID=layoutID;
        this.listTestPart=listTestPart;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on each call instead of reusing convertView, so no text from
        // another part can remain in it.
        convertView=inflater.inflate(layoutID,parent,false);
        // An empty list or a negative position returns the row unfilled. Any other position is
        // read straight from listTestPart.
        if (!listTestPart.isEmpty()&& position>=0) {
            TextView txtTestPart=convertView.findViewById(R.id.txtTestPart);
            TextView txtDescription=convertView.findViewById(R.id.txtDescription);

            EntityTestPart part=listTestPart.get(position);

            txtTestPart.setText(part.getTestName());
            txtDescription.setText(part.getDescription());
        }
        return convertView;
    }
}
