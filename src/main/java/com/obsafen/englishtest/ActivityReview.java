/*
 * Shows the results of earlier tests, read from the local SQLite database by
 * BuzzTestItem.getTestedContent, under a heading taken from the "TestName" intent extra. onCreate
 * sets the layout and then calls init once, which needs that layout to find its views and builds
 * the TestReviewAdapter from the loaded list. The back button and the back key both finish the
 * activity with the same slide transition, and the rate button goes to MyDialog.
 */
package com.obsafen.englishtest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obsafen.englishtest.adapter.TestReviewAdapter;
import com.obsafen.englishtest.buzz.BuzzNetWork;
import com.obsafen.englishtest.buzz.BuzzTestItem;
import com.obsafen.englishtest.entity.EntityResult;

import java.util.ArrayList;

public class ActivityReview extends Activity implements View.OnClickListener{

	TextView txtTestCategory;
	ImageButton btnBack;
	ImageButton btnRate;	
	ListView lvTestPart;
	
	SQLiteDatabase sqlConnect;
	BuzzTestItem buzzTestItem;
	ArrayList<EntityResult> listTested = new ArrayList<EntityResult>();	
	TestReviewAdapter adapter = null;
	/**
	 * Left at its initial value when the intent carries no extras.
	 */
	String strTestName ="";
	
	
	BuzzNetWork buzzNetWork = new BuzzNetWork(this);
	ProgressDialog mProgressDialog;	
	InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_layout);
		init();
		
	}
	/**
	 * Creates a fresh light-themed dialog on each call, replacing the reference in
	 * mProgressDialog, and shows it with the app name as its title.
	 */
	private void showProgressbar(){
		mProgressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
		mProgressDialog.setTitle(Global.APP_NAME);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.show();		
	}
	
	private void init()
	{
		txtTestCategory = findViewById(R.id.txtTestName);
		
		Bundle bd = getIntent().getExtras();
		if(bd!=null)			//get test name from the intent
		{
			strTestName = bd.getString("TestName");
		}
		
		txtTestCategory.setText(strTestName);
		
		buzzTestItem = new BuzzTestItem();		
		FrameLayout container = findViewById(R.id.ads_view_container);
		
		btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		btnRate = findViewById(R.id.btnRate);
		btnRate.setOnClickListener(this);		
		
		lvTestPart = findViewById(R.id.listViewTestContent);
		
		sqlConnect = openOrCreateDatabase(Global.DB_NAME, MODE_PRIVATE, null);
		// The fetched list replaces the field before the adapter is created, so the adapter is
		// bound to the loaded rows rather than the initial empty list.
		listTested = buzzTestItem.getTestedContent(sqlConnect);
		
		adapter = new TestReviewAdapter(this, R.layout.item_review_layout, listTested);
		lvTestPart.setAdapter(adapter);
	}

	
	@Override
	public void onClick(View src) {
		MyDialog dialog = new MyDialog(this);
		
		
		
		switch(src.getId())
		{
			case R.id.btnBack:
				finish();
				overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
				break;
			case R.id.btnRate:
				dialog.rateAPP();
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike ActivityMain, the back key is not consumed here: finish is requested and the
		// event still goes on to super.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{						
			finish();
			overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
		}
		return super.onKeyDown(keyCode, event);
	}

}
