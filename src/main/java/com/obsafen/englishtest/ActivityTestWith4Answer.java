package com.obsafen.englishtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsafen.englishtest.buzz.BuzzTestItem;
import com.obsafen.englishtest.buzz.BuzzViewBannerAds;
import com.obsafen.englishtest.entity.EntityTestItem;
import com.obsafen.englishtest.entity.EntityTestPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ActivityTestWith4Answer extends Activity implements View.OnClickListener{

	
	RelativeLayout rlyAnswer1;
	RelativeLayout rlyAnswer2;
	RelativeLayout rlyAnswer4;
	RelativeLayout rlyAnswer3;
	
	TextView txtAnswer1;
	TextView txtAnswer2;
	TextView txtAnswer3;
	TextView txtAnswer4;
	TextView txtQuestion;
	TextView txtNumQuestion;
	TextView txtTestType;
	TextView txtTime;
	TextView txtPoint;
	
	ImageButton btnBack;
	ImageButton btnRate;
	
	
	EntityTestItem objTestingItem;
	
	
	
	EntityTestPart testPart;
	
	
	String strTestName;
	
	
	boolean isViewScoreActivity = true;
	boolean isSelectedAnswer = false;
	
	int count=0;
	int numQuestion = 0;
	int point = 0;
	
	
	
	
	
	BuzzTestItem objBuzTestItem = null;
	ArrayList<EntityTestItem> listTestItem = new ArrayList<EntityTestItem>();
	MyCountDown countDown = null;
	int testTime = 35000;
	
	
	Animation lefRightAnim = null;
	Animation pushDownAnim = null;
	Animation blinkAnim = null;
	
	SQLiteDatabase dbConnected;
	LinearLayout questionLayout = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_with4_answer_layout);
		
		
		
		InitControl();
	}
	
	private void InitControl(){
		lefRightAnim = AnimationUtils.loadAnimation(this,R.anim.anim_left_to_right);
		pushDownAnim = AnimationUtils.loadAnimation(this, R.anim.anim_push_down_in);
		blinkAnim = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
		
		
		
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			testPart = (EntityTestPart)extras.getSerializable("TestType");
			
			strTestName= extras.getString("PartName");
			strTestName = strTestName +"-"+testPart.getTestName();
		}
		
		questionLayout = findViewById(R.id.image_layout);
		
		//banner ads
		FrameLayout adsLayout = findViewById(R.id.ads_view_container);
		BuzzViewBannerAds uiBanner = new BuzzViewBannerAds(ActivityTestWith4Answer.this, adsLayout);
		
		
		objBuzTestItem = new BuzzTestItem();					
		dbConnected = ActivityTestWith4Answer.this.openOrCreateDatabase(Global.DB_NAME, Context.MODE_PRIVATE, null);
		// delete all item inserted before
		objBuzTestItem.deleteTestedContent(dbConnected);
		listTestItem = objBuzTestItem.getListTestItemWith4Answer(dbConnected,testPart.getID());
		numQuestion = listTestItem.size();
		
		//control
		rlyAnswer1 = findViewById(R.id.a1Layout);
		rlyAnswer1.setOnClickListener(this);
		rlyAnswer2 = findViewById(R.id.a2Layout);
		rlyAnswer2.setOnClickListener(this);
		rlyAnswer3 = findViewById(R.id.a3Layout);
		rlyAnswer3.setOnClickListener(this);
		rlyAnswer4 = findViewById(R.id.a4Layout);
		rlyAnswer4.setOnClickListener(this);
		
		//Text view control
		txtQuestion = findViewById(R.id.txtQuestion);
		txtAnswer1 = findViewById(R.id.txtAnswer1Content);
		txtAnswer2 = findViewById(R.id.txtAnswer2Content);
		txtAnswer3 = findViewById(R.id.txtAnswer3Content);
		txtAnswer4 = findViewById(R.id.txtAnswer4Content);
		txtTime = findViewById(R.id.txtTime);		
		
		txtPoint = findViewById(R.id.txtPoints);
		txtNumQuestion =findViewById(R.id.txtNumQuestion);
		txtTestType = findViewById(R.id.txtTestType);
		
			
		//button
		btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		btnRate = findViewById(R.id.btnRate);
		btnRate.setOnClickListener(this);
							
		//view test information
		txtTestType.setText(strTestName);		
		viewTestContent();
		viewPoint();
		
		//view banner ads
		uiBanner.viewBannerAdv();
		
	}
	
	
	private Boolean viewTestContent(){
		//set is select answer:
		isSelectedAnswer = false;
		if(countDown!=null)
		{
			countDown.cancel();
		}
		rlyAnswer1.startAnimation(lefRightAnim);
		rlyAnswer2.startAnimation(lefRightAnim);
		rlyAnswer3.startAnimation(lefRightAnim);
		rlyAnswer4.startAnimation(lefRightAnim);
		countDown=new MyCountDown(testTime, 1000);
	    countDown.start();	    	    
	    
		//reset background for answer
		rlyAnswer1.setBackgroundResource(R.drawable.btn_answer);
		rlyAnswer2.setBackgroundResource(R.drawable.btn_answer);
		rlyAnswer3.setBackgroundResource(R.drawable.btn_answer);
		rlyAnswer4.setBackgroundResource(R.drawable.btn_answer);
		
		if(count<numQuestion)
		{
		 objTestingItem = getRandomTestItem();
		 
		 txtQuestion.setText(underlineText(objTestingItem.getQuestion()));
		 questionLayout.startAnimation(pushDownAnim);
		 
		 ArrayList<String> listAnswer = objTestingItem.getListAnswer();
		 Collections.shuffle(listAnswer);		 
		 txtAnswer1.setText(listAnswer.get(0));
		 txtAnswer2.setText(listAnswer.get(1));
		 txtAnswer3.setText(listAnswer.get(2));
		 txtAnswer4.setText(listAnswer.get(3));
		 count++;
		 
		 txtNumQuestion.setText(Integer.toString(count)+"/"+Integer.toString(numQuestion));
		 
		 return true;
	   }
		else return false;
	
	}
	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	   if(keyCode==KeyEvent.KEYCODE_BACK){
			
		   if(countDown!=null){
				countDown.cancel();
				countDown = null;						
			}
			finish();
			overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
		   
		}
				
		return super.onKeyDown(keyCode, event);
	}
		
	
	
	private EntityTestItem getRandomTestItem(){
		
		EntityTestItem objItem = new EntityTestItem();
		boolean isRun = true;
		Random random = new Random();
		while(isRun){
			int randomNumber = random.nextInt(listTestItem.size());
			objItem = listTestItem.get(randomNumber);
			if(objItem.getIsChecked()==false){
				listTestItem.get(randomNumber).setIsChecked(true);
				isRun = false;
			}
		}
		return objItem;
	}
	private SpannableString underlineText(String strOriginal){
		
		
		int a = strOriginal.indexOf('(');
		int b = strOriginal.indexOf(')');
		strOriginal = strOriginal.replace('(', '\u0000');
		strOriginal = strOriginal.replace(')', '\u0000');
		
		SpannableString spannedString = new SpannableString(strOriginal);
		
		
		if(a>=0&&b>=0)
		{
			spannedString.setSpan(new UnderlineSpan(), a, b, 0);
		}
		else spannedString.setSpan(new UnderlineSpan(), 0, 0, 0);
		
			
		return spannedString;
				
	}
	
	private void viewPoint(){
		txtPoint.setText("Pts: "+Integer.toString(point));
	}
	
	
	private class MyCountDown extends CountDownTimer{
		public MyCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			
		}

		@Override
		public void onFinish() {
				
			setResult(Activity.RESULT_OK);
			viewReviewActivity();
			if(countDown!=null){
				countDown.cancel();
				countDown = null;
			}			
			finish();
			overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
			
		}

		@Override
		public void onTick(long millisUntilFinished) {
		
				int time = (int)millisUntilFinished/1000;
				txtTime.setText(String.valueOf(time));				
		}		
	}
	// view activity review
	private void viewReviewActivity(){
		if(countDown!=null){
			countDown.cancel();
			countDown = null;
		}
		Intent intent = new Intent(ActivityTestWith4Answer.this,ActivityReview.class);
		intent.putExtra("TestName",strTestName);
		Intent scoreIntent = new Intent(ActivityTestWith4Answer.this,ActivityScore.class);
		scoreIntent.putExtra("Points",point);
		// The score opens beneath the review, so Back from the review shows it.
		startActivities(new Intent[]{scoreIntent, intent});
		overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
		finish();
	}
	
	public void insertTestedObject(String strAnswer,boolean isCorrect){
		objBuzTestItem.insertTestedObject(dbConnected, objTestingItem.getQuestionID(), strAnswer,isCorrect);
	}


	@Override
	public void onClick(View v) {
		//check answer:
		MyDialog diaLog = new MyDialog(ActivityTestWith4Answer.this);
		
		
		Resources res = getResources();
		Drawable draCorrectAnswer = res.getDrawable(R.drawable.brg_correctanser);
		Drawable draUnCorrectAnswer = res.getDrawable(R.drawable.brg_uncorrectanser);
		
		switch(v.getId()){
			case R.id.btnBack:{
				if(countDown!=null){
					countDown.cancel();
					countDown = null;
				}
				finish();
				overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
			}break;
			case R.id.btnRate:
			{
				diaLog.rateAPP();
			}break;
			case R.id.a1Layout:{
				if(isSelectedAnswer==false){
					isSelectedAnswer = true;
					String strAnswer = txtAnswer1.getText().toString().trim();
					if(strAnswer.equals(objTestingItem.getAnswer().trim())){
						point = point +1;						
						viewPoint();
						insertTestedObject(strAnswer, true);
						rlyAnswer1.setBackgroundDrawable(draCorrectAnswer);
						rlyAnswer1.startAnimation(blinkAnim);
						
					}
					else {
						//insert testing item
						insertTestedObject(strAnswer, false);						
						rlyAnswer1.setBackgroundDrawable(draUnCorrectAnswer);						
						//check which is the result
						if(txtAnswer2.getText().equals(objTestingItem.getAnswer())){
							rlyAnswer2.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer2.startAnimation(blinkAnim);
						}
						else if(txtAnswer3.getText().equals(objTestingItem.getAnswer())){
							rlyAnswer3.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer3.startAnimation(blinkAnim);
						}
						else {
							rlyAnswer4.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer4.startAnimation(blinkAnim);
						}
												
					}
					Handler handle = new Handler();
					Runnable run = new Runnable(){

						@Override
						public void run() {
							if (isFinishing()) return;
							boolean isContinue = viewTestContent();
							if(isContinue==false)
							{
								objBuzTestItem.insertPoints(dbConnected, strTestName, point);
								viewReviewActivity();
							}
						}
					
				};
				handle.postDelayed(run, 1500);
				}
			}break;
			case R.id.a2Layout:{
				if(isSelectedAnswer==false){
					isSelectedAnswer = true;
					
					String strAnswer = txtAnswer2.getText().toString().trim();
					if(strAnswer.equals(objTestingItem.getAnswer().trim()))
					{
						point = point + 1;						
						viewPoint();
						insertTestedObject(strAnswer, true);
						rlyAnswer2.setBackgroundDrawable(draCorrectAnswer);
						rlyAnswer2.startAnimation(blinkAnim);
						
					}
					else {
						//insert testing item
						insertTestedObject(strAnswer, false);
						rlyAnswer2.setBackgroundDrawable(draUnCorrectAnswer);
						//check which is the result
						if(txtAnswer1.getText().equals(objTestingItem.getAnswer())){
							rlyAnswer1.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer1.startAnimation(blinkAnim);
						}
						else if(txtAnswer3.getText().equals(objTestingItem.getAnswer())){
							rlyAnswer3.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer3.startAnimation(blinkAnim);
						}
						else {
							rlyAnswer4.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer4.startAnimation(blinkAnim);
						}												
						
					}
					Handler handle = new Handler();
					Runnable run = new Runnable(){

						@Override
						public void run() {
							if (isFinishing()) return;
							boolean isContinue = viewTestContent();
							if(isContinue==false)
							{
								objBuzTestItem.insertPoints(dbConnected, strTestName, point);
								viewReviewActivity();
							}
						}
					
				};
				handle.postDelayed(run, 1500);

				}
							
			}break;
			case R.id.a3Layout:{
				
				if(isSelectedAnswer==false){
					isSelectedAnswer = true;
					
					String strAnswer = txtAnswer3.getText().toString().trim();
					if(strAnswer.equals(objTestingItem.getAnswer().trim()))
					{
						point = point + 1;						
						viewPoint();
						insertTestedObject(strAnswer, true);
						rlyAnswer3.setBackgroundDrawable(draCorrectAnswer);
						rlyAnswer3.startAnimation(blinkAnim);
						
					}
					else {
						//insert testing item
						insertTestedObject(strAnswer, false);						
						rlyAnswer3.setBackgroundDrawable(draUnCorrectAnswer);
						//check which is the result
						if(txtAnswer2.getText().equals(objTestingItem.getAnswer()))
						{
							rlyAnswer2.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer2.startAnimation(blinkAnim);
						}
						else if(txtAnswer4.getText().equals(objTestingItem.getAnswer()))
						{
							rlyAnswer4.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer4.startAnimation(blinkAnim);
						}
						else 
						{
							rlyAnswer1.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer1.startAnimation(blinkAnim);
						}					
						
					}
					Handler handle = new Handler();
					Runnable run = new Runnable(){

						@Override
						public void run() {
							if (isFinishing()) return;
							boolean isContinue = viewTestContent();
							if(isContinue==false)
							{
								objBuzTestItem.insertPoints(dbConnected, strTestName, point);
								viewReviewActivity();
							}
						}
					
				};
				handle.postDelayed(run, 1500);
				}
			}break;
			case R.id.a4Layout:{
				if(isSelectedAnswer==false){
					isSelectedAnswer = true;
					
					String strAnswer = txtAnswer4.getText().toString().trim();
					if(strAnswer.equals(objTestingItem.getAnswer().trim()))
					{
						point = point + 1;
						insertTestedObject(strAnswer, true);
						viewPoint();
						rlyAnswer4.setBackgroundDrawable(draCorrectAnswer);
						rlyAnswer4.startAnimation(blinkAnim);
						
					}
					else {
						//insert testing item
						insertTestedObject(strAnswer, false);
						rlyAnswer4.setBackgroundDrawable(draUnCorrectAnswer);
						//check which is the result
						if(txtAnswer2.getText().equals(objTestingItem.getAnswer()))
						{
							rlyAnswer2.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer2.startAnimation(blinkAnim);
						}
						else if(txtAnswer3.getText().equals(objTestingItem.getAnswer()))
						{
							rlyAnswer3.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer3.startAnimation(blinkAnim);
						}
						else 
						{
							rlyAnswer1.setBackgroundDrawable(draCorrectAnswer);
							rlyAnswer1.startAnimation(blinkAnim);
						}
						
						
						
					}
					Handler handle = new Handler();
					Runnable run = new Runnable(){

						@Override
						public void run() {
							if (isFinishing()) return;
							boolean isContinue = viewTestContent();
							if(isContinue==false)
							{
								objBuzTestItem.insertPoints(dbConnected, strTestName, point);
								viewReviewActivity();
							}
						}
					
				};
				handle.postDelayed(run, 1500);
				}
			}break;
		
		}
		
	}

}
