/*
 * Lists the test categories stored in the local SQLite database and opens ActivityTestPart for the
 * one tapped. onCreate runs DataBaseHelper.createDataBase, opens the database by Global.DB_NAME,
 * passes it to the helper's onUpgrade, loads the categories through BuzzCategories and binds them
 * with CategoriesAdapter. listTestType is shared by the adapter and onItemClick, so a row position
 * is also an index into it. The share and rate buttons hand off to MyDialog.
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

import com.obsafen.englishtest.adapter.CategoriesAdapter;
import com.obsafen.englishtest.buzz.BuzzCategories;
import com.obsafen.englishtest.buzz.DataBaseHelper;
import com.obsafen.englishtest.entity.EntityCategori;

import java.util.ArrayList;

public class ActivityMain extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	ImageButton btnShare;
	ImageButton btnRate;
	

	ListView lvTestCategories;
	SQLiteDatabase openedDB;	
	BuzzCategories objBuzTestType;

	ArrayList<EntityCategori> listTestType = new ArrayList<EntityCategori>(); 
	CategoriesAdapter adapter = null;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_layout);

		FrameLayout container = findViewById(R.id.ads_view_container);
		
		DataBaseHelper myDbHelper = new DataBaseHelper(this);		
		try
		{
		    myDbHelper.createDataBase();
		}
		catch (Exception ioe){ }		
		lvTestCategories = findViewById(R.id.lvTestType);
		
		// The handle opened here stays in openedDB and is the one initTestType queries.
		openedDB = openOrCreateDatabase(Global.DB_NAME,MODE_PRIVATE, null);
		myDbHelper.onUpgrade(openedDB, 1, 1);
		objBuzTestType = new BuzzCategories();
		// Must run before the adapter is built: initTestType swaps in a new list object and the
		// adapter keeps whichever list it is given, so building it first would bind it to the
		// initial empty list while onItemClick read the new one.
		initTestType();
		
		adapter = new CategoriesAdapter(this,R.layout.item_categori_layout,listTestType);
		lvTestCategories.setAdapter(adapter);	
		lvTestCategories.setOnItemClickListener(this);
		
		btnShare = findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);
		
		
		btnRate = findViewById(R.id.btnRate);
		btnRate.setOnClickListener(this);		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed: the rate dialog is shown, and its buttons finish the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			MyDialog dialog = new MyDialog(this);
			dialog.showAlertRateDialog();			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	private void initTestType()
	{
		listTestType = objBuzTestType.getTestCategories(openedDB);
	}

	
	

	@Override
	public void onClick(View src) {
		MyDialog dialog = new MyDialog(this);
		// A new MyDialog is made per click; ids other than the two buttons fall through and do
		// nothing.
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

	@Override
	public void onItemClick(AdapterView<?> parent, View src, int position, long id) {
		EntityCategori tempType = listTestType.get(position);
	
		//send selected category to ActivityTestPart
		Intent intent = new Intent(this,ActivityTestPart.class);
		// The key "TestCategory" must match the one ActivityTestPart reads with getSerializable
		// before casting the value back to EntityCategori.
		intent.putExtra("TestCategory", tempType);
		startActivity(intent);
	
		overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
	
	}

}
