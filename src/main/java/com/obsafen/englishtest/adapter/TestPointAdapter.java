/*
 * Shows stored test scores as rows, with the test or type name in txtTestName and, where the
 * layout has one, the score in txtPoint. The rows are inflated from the given layout for each
 * position and filled from listResult.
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
import com.obsafen.englishtest.entity.EntityTestPoint;

import java.util.ArrayList;

public class TestPointAdapter extends ArrayAdapter<EntityTestPoint>  {
    Activity context;
    int layoutID;
    ArrayList<EntityTestPoint> listResult;
    public TestPointAdapter(Activity context, int resource, ArrayList<EntityTestPoint> listResult) {
        super(context, resource, listResult);
        this.context=context;
        layoutID=resource;
        this.listResult=listResult;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // Inflating on every call means each row starts from the layout's defaults rather than
        // from a reused view.
        convertView=inflater.inflate(layoutID,parent,false);
        if (!listResult.isEmpty()&&position>=0){
            TextView txtName=convertView.findViewById(R.id.txtTestName);
            TextView txtPoint=convertView.findViewById(R.id.txtPoint);
            EntityTestPoint entityTestPoint=listResult.get(position);
            txtName.setText(entityTestPoint.getTypeName());
            // The layout may leave out txtPoint, and then only the name is shown. Concatenating
            // with "" turns the int into text, for example 85 becomes "85", so setText(int) does
            // not treat the score as a resource id.
            if (txtPoint!=null)
                txtPoint.setText(""+entityTestPoint.getPoint());
        }
        return convertView;
    }
}
