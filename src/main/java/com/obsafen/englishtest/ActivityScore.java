/*
 * Shows the score passed in the "Points" extra and a list of high points read from the local
 * database by BuzzTestItem.getHighPoints. initControl must run first, since the text, the list and
 * the listeners set later use the views it looks up. The share and rate buttons go to MyDialog.
 */
package com.obsafen.englishtest;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.obsafen.englishtest.adapter.TestPointAdapter;
import com.obsafen.englishtest.buzz.BuzzTestItem;
import com.obsafen.englishtest.entity.EntityTestPoint;

import java.util.ArrayList;

public class ActivityScore extends Activity implements View.OnClickListener{

	Button btnPoint;
	ListView listHighScore;
	ImageButton btnShare;
	ImageButton btnRate;
	
	TestPointAdapter adapter;
	SQLiteDatabase sqlConnect;

	/**
	 * Stays 0 without extras, and Bundle.getInt also yields 0 when the key is absent; with Points
	 * set to 7 the button reads "Scored: 7 Points".
	 */
	int point = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_layout);

		initControl();
		
		Bundle bd = getIntent().getExtras();
		if(bd!=null)			//get score from the intent
		{
			point = bd.getInt("Points");
		}
		btnPoint.setText("Scored: "+String.valueOf(point)+ " Points");
		
		
		BuzzTestItem buzTestItem = new BuzzTestItem();
		sqlConnect = openOrCreateDatabase(Global.DB_NAME, MODE_PRIVATE, null);
		ArrayList<EntityTestPoint> listHighPoints = buzTestItem.getHighPoints(sqlConnect);
		adapter = new TestPointAdapter(this,R.layout.item_result_layout,listHighPoints);
		listHighScore.setAdapter(adapter);
		
		
		btnShare.setOnClickListener(this);
		btnRate.setOnClickListener(this);		
	}

	
	
	private void initControl()
	{
		btnPoint = findViewById(R.id.btnScore);
		listHighScore = findViewById(R.id.listHightScore);
		
		btnShare = findViewById(R.id.btnShare);
		btnRate = findViewById(R.id.btnRate);
		
		
	}


	@Override
	public void onClick(View src) {
		MyDialog dialog = new MyDialog(this);
		// Ids other than the two buttons do nothing.
		switch(src.getId())
		{
			case R.id.btnShare:
				dialog.share_via();
				break;
			
			case R.id.btnRate:
				dialog.rateAPP();
				break;
		}
		
	}

}
