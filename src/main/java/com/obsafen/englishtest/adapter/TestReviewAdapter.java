/*
 * Shows each answered question for review: the question, the user's answer and the correct answer,
 * together with an icon that marks the user's answer as right or wrong. When the answer was right,
 * the correct-answer text and its icon are hidden. The data comes as a list of EntityResult
 * objects that getView reads by position.
 */
package com.obsafen.englishtest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsafen.englishtest.R;
import com.obsafen.englishtest.entity.EntityResult;

import java.util.ArrayList;

public class TestReviewAdapter extends ArrayAdapter<EntityResult> {
    Activity context;
    int layoutID;
    ArrayList<EntityResult> listTested;

    public TestReviewAdapter(@NonNull Activity context, int resource, @NonNull ArrayList<EntityResult> listTested) {
        super(context, resource, listTested);
        this.context = context;
        this.layoutID = resource;
        this.listTested = listTested;
    }

    /**
     * These two fields are overwritten on every getView call, so after drawing they point at the
     * views of whichever row was bound last.
     */
    ImageView imgYourAnswer;
    ImageView imgAnswer;

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh inflation per row means the visibility set below always starts from the layout's
        // own state, never from another row's.
        convertView = inflater.inflate(layoutID, parent, false);
        if (!listTested.isEmpty() && position >= 0) {

            TextView txtQuestion = convertView.findViewById(R.id.txtQuestion);
            TextView txtYourAnswer = convertView.findViewById(R.id.txtYourAnswer);
            TextView txtAnswer = convertView.findViewById(R.id.txtAnswer);
            imgYourAnswer = convertView.findViewById(R.id.imgYourAnswer);
            imgAnswer = convertView.findViewById(R.id.imgAnswer);
            EntityResult tested = listTested.get(position);

            txtQuestion.setText(tested.getQuestion());
            txtYourAnswer.setText(tested.getSelectedAnswer());
            txtAnswer.setText(tested.getAnswer());

            // For a correct answer, the user's answer gets the correct drawable and the
            // correct-answer line is hidden because it would repeat the same text. For a wrong
            // answer, the uncorrect drawable is shown and the correct answer is made visible
            // beside it.
            if (tested.getCheckResult()) {
                imgYourAnswer.setImageResource(R.drawable.correct);
                imgAnswer.setVisibility(View.INVISIBLE);
                txtAnswer.setVisibility(View.INVISIBLE);
            } else {
                imgYourAnswer.setImageResource(R.drawable.uncorrect);
                imgAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }
}
