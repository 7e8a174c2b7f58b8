/*
 * Lists the parts of the category that ActivityMain sends under "TestCategory" and opens a test
 * screen for the part tapped. init reads that category first because both the heading and the
 * BuzzTestPart.getTestPart query, filtered by its ID, depend on it; it also starts a banner ad in
 * ads_view_container. listTestPart is the list given to TestPartAdapter and is indexed by row
 * position in onItemClick. The chosen part and the category name travel as extras to a four- or
 * five-answer test activity.
 */
package com.obsafen.englishtest;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obsafen.englishtest.adapter.TestPartAdapter;
import com.obsafen.englishtest.buzz.BuzzTestPart;
import com.obsafen.englishtest.buzz.BuzzViewBannerAds;
import com.obsafen.englishtest.entity.EntityCategori;
import com.obsafen.englishtest.entity.EntityTestPart;

import java.util.ArrayList;

public class ActivityTestPart extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ImageButton btnBack;
	ImageButton btnRate;

	TextView txtTestCategory;
	ListView lvTestPart;

	SQLiteDatabase sqlConnect;
	BuzzTestPart buzzTestPart;
	EntityCategori selectedCategory;

	ArrayList<EntityTestPart> listTestPart = new ArrayList<EntityTestPart>();

	TestPartAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_part_layout);

		init();
	}

	private void init() {
		Bundle bd = getIntent().getExtras();
		if (bd != null) // get selected testCategory from ActivityMain
		{
			// The cast matches the EntityCategori object ActivityMain stores under this key.
			selectedCategory = (EntityCategori) bd.getSerializable("TestCategory");
		}
		
		FrameLayout container = findViewById(R.id.ads_view_container);
		new BuzzViewBannerAds(this,container).viewBannerAdv();		
		
		txtTestCategory = findViewById(R.id.txtTestCategori);
		// Only the heading is trimmed; onItemClick sends the untrimmed name as "PartName".
		txtTestCategory.setText(selectedCategory.getCategoriName().trim());

		buzzTestPart = new BuzzTestPart();
		btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);

		btnRate = findViewById(R.id.btnRate);
		btnRate.setOnClickListener(this);

		lvTestPart = findViewById(R.id.listViewTestPart);
		lvTestPart.setOnItemClickListener(this);

		sqlConnect = openOrCreateDatabase(Global.DB_NAME, MODE_PRIVATE, null);
		// The fetched list must replace the field before the adapter is created, or onItemClick
		// would index a different list from the one shown.
		listTestPart = buzzTestPart.getTestPart(sqlConnect, selectedCategory.getCategoriID());
		adapter = new TestPartAdapter(this, R.layout.item_test_part_layout, listTestPart);
		lvTestPart.setAdapter(adapter);
	}

	
	
	
	@Override
	public void onClick(View src) {
		MyDialog dialog = new MyDialog(this);

		switch (src.getId()) {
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
	public void onItemClick(AdapterView<?> parent, View src, int position, long id) {
		EntityTestPart tempPart = listTestPart.get(position);

		// put values and send to the test activity matching the answer count

		Intent intent;
		// Exactly 4 picks the four-answer screen; every other count, for example 5 or 3, goes to
		// ActivityTestWith5Answer.
		if (tempPart.getNumAnswer() == 4) {
			intent = new Intent(this, ActivityTestWith4Answer.class);
		} else {
			intent = new Intent(this, ActivityTestWith5Answer.class);
		}

		intent.putExtra("TestType", tempPart);
		intent.putExtra("PartName", selectedCategory.getCategoriName());
		startActivity(intent);

		overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is not consumed: finish is requested and the event still reaches super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
		}
		return super.onKeyDown(keyCode, event);
	}

}
