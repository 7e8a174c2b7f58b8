package com.obsafen.englishtest;

import android.app.Activity;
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

/**
 * One question at a time with five shuffled answers and a 35-second timer per question. Each
 * answer is recorded and scored. When the questions run out, the score is saved and the review
 * screen opens over the score screen; a time-out opens both at once.
 */
public class ActivityTestWith5Answer extends Activity implements
		View.OnClickListener {
	boolean isViewScoreActivity = true;
	boolean isSelectedAnswer = false;
	int count = 0;
	int numQuestion = 0;
	int point = 0;
	SQLiteDatabase dbConnected;
	ImageButton btnBack;
	ImageButton btnRate;
	String strTestName;

	RelativeLayout rlyAnswer1, rlyAnswer2, rlyAnswer3, rlyAnswer4, rlyAnswer5;
	TextView txtQuestion, txtAnswer1, txtAnswer2, txtAnswer3, txtAnswer4, txtAnswer5, txtTime, txtPoint, txtNumQuestion,
	txtTestType;
	
	BuzzTestItem objBuzTestItem = null;
	ArrayList<EntityTestItem> listTestItem = new ArrayList<EntityTestItem>();
	EntityTestItem objTestingItem;
	EntityTestPart testPart;
	MyCountDown countDown = null;
	int testTime = 0;
	Animation lefRightAnim = null;
	Animation pushDownAnim = null;
	Animation blinkAnim = null;
	LinearLayout questionLayout = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_with5_answer_layout);
		InitControl();
	}

	private void InitControl() {
		lefRightAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_to_right);
		pushDownAnim = AnimationUtils.loadAnimation(this, R.anim.anim_push_down_in);
		blinkAnim = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
		objBuzTestItem = new BuzzTestItem();
		dbConnected = this.openOrCreateDatabase(Global.DB_NAME,
				MODE_PRIVATE, null);
		// Clears tested content in the database before this run's answers are inserted by
		// insertTestedObject.
		objBuzTestItem.deleteTestedContent(dbConnected);
		Bundle paramBundle = this.getIntent().getExtras();
		// Initial layout
		questionLayout = findViewById(R.id.image_layout);
		FrameLayout adsLayout = findViewById(R.id.ads_view_container);
		new BuzzViewBannerAds(this, adsLayout).viewBannerAdv();
		// Callers must pass the "TestType" and "PartName" extras, since testPart is used below
		// without a null check.
		if (paramBundle != null) {
			testPart = (EntityTestPart) paramBundle.getSerializable("TestType");
			strTestName = paramBundle.getString("PartName");
			strTestName = strTestName + "-" + testPart.getTestName();
		}
		// Milliseconds per question: 35000 ms counts down from 35 on the timer.
		testTime = 35000;
		listTestItem = objBuzTestItem
				.getListTestItemWith5Answer(dbConnected, testPart.getID());
		// Fixed at load time; count is compared against it to tell when the test is over.
		numQuestion = listTestItem.size();
		// button answer
		rlyAnswer1 = findViewById(R.id.a1Layout);
		rlyAnswer1.setOnClickListener(this);
		rlyAnswer2 = findViewById(R.id.a2Layout);
		rlyAnswer2.setOnClickListener(this);
		rlyAnswer3 = findViewById(R.id.a3Layout);
		rlyAnswer3.setOnClickListener(this);
		rlyAnswer4 = findViewById(R.id.a4Layout);
		rlyAnswer4.setOnClickListener(this);
		rlyAnswer5 = findViewById(R.id.a5Layout);
		rlyAnswer5.setOnClickListener(this);
		
		txtQuestion = findViewById(R.id.txtQuestion);
		txtAnswer1 = findViewById(R.id.txtAnswer1Content);
		txtAnswer2 = findViewById(R.id.txtAnswer2Content);
		txtAnswer3 = findViewById(R.id.txtAnswer3Content);
		txtAnswer4 = findViewById(R.id.txtAnswer4Content);
		txtAnswer5 = findViewById(R.id.txtAnswer5Content);
		
		txtTime = findViewById(R.id.txtTime);
		txtPoint = findViewById(R.id.txtPoints);
		txtNumQuestion = findViewById(R.id.txtNumQuestion);
		txtTestType = findViewById(R.id.txtTestType);
		
		// Back and rate buttons
		 btnBack = findViewById(R.id.btnBack);
		 btnBack.setOnClickListener(this);
		 btnRate = findViewById(R.id.btnRate);
		 btnRate.setOnClickListener(this);
		 txtTestType.setText(strTestName);
		// Must follow the view lookups above, since it animates and fills those views.
		viewTestContent();
		viewPoint();
	}

	/**
	 * Shows the next random question and restarts the timer. Returns false once numQuestion
	 * questions have been shown. The timer is restarted before that check, so on the false path
	 * the caller must cancel it, which viewReviewActivity does.
	 */
	private Boolean viewTestContent() {
		rlyAnswer1.startAnimation(lefRightAnim);
		rlyAnswer2.startAnimation(lefRightAnim);
		rlyAnswer3.startAnimation(lefRightAnim);
		rlyAnswer4.startAnimation(lefRightAnim);
		rlyAnswer5.startAnimation(lefRightAnim);
		// Re-enables answering. onClick sets this flag to ignore further taps on the same
		// question.
		isSelectedAnswer = false;
		
		// Cancel first so only one timer can reach onFinish.
		if (countDown != null) {
			countDown.cancel();
		}
		countDown = new MyCountDown(testTime, 1000);
		countDown.start();
		// set default background layout
		rlyAnswer1.setBackgroundResource(R.drawable.btn_answer);
		rlyAnswer2.setBackgroundResource(R.drawable.btn_answer);
		rlyAnswer3.setBackgroundResource(R.drawable.btn_answer);
		rlyAnswer4.setBackgroundResource(R.drawable.btn_answer);
		rlyAnswer5.setBackgroundResource(R.drawable.btn_answer);
		
		
		if (count < numQuestion) {
			objTestingItem = getRandomTestItem();
			txtQuestion.setText(underlineText(objTestingItem.getQuestion()));
			questionLayout.startAnimation(pushDownAnim);
			//Shuffle answer
			ArrayList<String> listAnswer = objTestingItem.getListAnswer();
			// Positions change each time, so onClick finds the correct option by its text, not its
			// index. The list needs at least five entries for get(4).
			Collections.shuffle(listAnswer);
			//Set answer
			txtAnswer1.setText(listAnswer.get(0));
			txtAnswer2.setText(listAnswer.get(1));
			txtAnswer3.setText(listAnswer.get(2));
			txtAnswer4.setText(listAnswer.get(3));
			txtAnswer5.setText(listAnswer.get(4));
			// Incremented after display, so the first question reads "1/N".
			count++;
			txtNumQuestion.setText(count + "/" + Integer.toString(numQuestion));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Draws random indexes until one is unchecked, then marks it checked so it is never shown
	 * twice. Needs at least one unchecked item, which the count < numQuestion check in
	 * viewTestContent provides when all items start unchecked. With one left of 20, about 20 draws
	 * are expected.
	 */
	private EntityTestItem getRandomTestItem() {
		EntityTestItem selectedItem = new EntityTestItem();
		Random rand = new Random();
		boolean selected = true;
		while (selected) {
			int i = rand.nextInt(listTestItem.size());
			EntityTestItem tempItem = listTestItem.get(i);
			if (!tempItem.getIsChecked()) {
				selectedItem = tempItem;
				listTestItem.get(i).setIsChecked(true);
				selected = false;
			}
		}
		return selectedItem;
	}

	// Underlines the part of the question that was written between parentheses
	private SpannableString underlineText(String s) {
		int start = s.indexOf('(');
		int end = s.indexOf(')');
		// Parentheses become U+0000 instead of being removed, so the indexes found above still
		// match. For "I (go) home", start is 2 and end is 5, and the span covers 2 to 4: the blank
		// where '(' was, plus "go". Only the first pair is underlined.
		s = s.replace('(', '\u0000');
		s = s.replace(')', '\u0000');
		SpannableString content = new SpannableString(s);
		if (start >= 0 && end >= 0) {
			content.setSpan(new UnderlineSpan(), start, end, 0);
			return content;
		} else {
			content.setSpan(new UnderlineSpan(), 0, 0, 0);
			return content;
		}
	}

	private void viewPoint() {
		txtPoint.setText("Pts: " + Integer.toString(point));
	}

	/**
	 * Cancels the timer before finishing so onFinish cannot open the review a second time.
	 */
	private void viewReviewActivity() {
		if (countDown != null) {
			countDown.cancel();
			countDown = null;
		}
		Intent i = new Intent(this, ActivityReview.class);
		i.putExtra("TestName", strTestName);
		Intent score = new Intent(this, ActivityScore.class);
		score.putExtra("Points", point);
		// The score opens beneath the review, so Back from the review shows it.
		startActivities(new Intent[] { score, i });
		overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
		finish();

	}

	public void insertTestedObject(String testedContent, boolean isCorrect) {
		objBuzTestItem.insertTestedObject(dbConnected, objTestingItem.getQuestionID(), testedContent, isCorrect);
	}
	
	private class MyCountDown extends CountDownTimer {
		public MyCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// A time-out ends the whole test, not just the question, and goes to the review and
			// score screens without calling insertPoints.
			setResult(Activity.RESULT_OK);
			viewReviewActivity();
			if (countDown != null) {
				countDown.cancel();
				countDown = null;
			}
			finish();
			overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast applies before the division; 34012 ms shows as 34.
			int time = (int) millisUntilFinished / 1000;
			txtTime.setText(String.valueOf(time));
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stops the timer so it cannot open the review after the user has left.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (countDown != null) {
				countDown.cancel();
				countDown = null;
			}
			finish();
			overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		Resources resource=getResources();
		final Drawable correctAnswerBgr=resource.getDrawable(R.drawable.brg_correctanser);
		final Drawable uncorrectAnswerBgr=resource.getDrawable(R.drawable.brg_uncorrectanser);
		MyDialog objDialog=new MyDialog(this);
		boolean isCorrectAnswer=true;
		String testedContent="";
		switch(v.getId()){
		case R.id.a1Layout:
			// Only the first tap per question counts; viewTestContent clears the flag.
			if(!isSelectedAnswer){
				isSelectedAnswer=true;
			    testedContent=txtAnswer1.getText().toString().trim();
				// Compares trimmed text, because the options were shuffled.
				isCorrectAnswer=testedContent.equals(objTestingItem.getAnswer().trim());
				if(isCorrectAnswer){
					// One point per correct answer, so the highest score equals numQuestion.
					point+=1;					
					viewPoint();
					insertTestedObject(testedContent, true);
					rlyAnswer1.setBackgroundDrawable(correctAnswerBgr);
					rlyAnswer1.startAnimation(blinkAnim);
				}else{
					isCorrectAnswer=false;
					insertTestedObject(testedContent, isCorrectAnswer);
					rlyAnswer1.setBackgroundDrawable(uncorrectAnswerBgr);
					// check and set correct answer
					if(txtAnswer2.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer2.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer2.startAnimation(blinkAnim);
					}
					else if(txtAnswer3.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer3.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer3.startAnimation(blinkAnim);
					}
					else if(txtAnswer4.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer4.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer4.startAnimation(blinkAnim);
					}
					else{
						// Reached when options 2 to 4 did not match. Option 5 is highlighted
						// without a comparison, since the correct answer is taken to be among the
						// other four.
						rlyAnswer5.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer5.startAnimation(blinkAnim);
					}
				}
				// Show the next question after 1.5 seconds
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Nothing more once the test was left or timed out during the pause.
						if (isFinishing()) return;
						// False means every question has been shown. Only this path saves the
						// score with insertPoints before the review.
						if (!viewTestContent()) {
							objBuzTestItem.insertPoints(dbConnected, strTestName, point);
							viewReviewActivity();
						}
					}
				}, 1500);
			}
			break;
		case R.id.a2Layout:
			if(!isSelectedAnswer){
				isSelectedAnswer=true;
				testedContent=txtAnswer2.getText().toString().trim();
				isCorrectAnswer=testedContent.equals(objTestingItem.getAnswer().trim());
				if(isCorrectAnswer){
					point+=1;	
					viewPoint();
					insertTestedObject(testedContent, true);
					rlyAnswer2.setBackgroundDrawable(correctAnswerBgr);
					rlyAnswer2.startAnimation(blinkAnim);
				}else{
					isCorrectAnswer=false;
					insertTestedObject(testedContent, isCorrectAnswer);
					rlyAnswer2.setBackgroundDrawable(uncorrectAnswerBgr);
					// check and set correct answer
					if(txtAnswer1.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer1.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer1.startAnimation(blinkAnim);
					}
					else if(txtAnswer3.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer3.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer3.startAnimation(blinkAnim);
					}
					else if(txtAnswer4.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer4.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer4.startAnimation(blinkAnim);
					}
					else{
						rlyAnswer5.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer5.startAnimation(blinkAnim);
					}
				}
				// Show the next question after 1.5 seconds
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (isFinishing()) return;
						if (!viewTestContent()) {
							objBuzTestItem.insertPoints(dbConnected, strTestName, point);
							viewReviewActivity();
						}
					}
				}, 1500);
			}
			break;
		case R.id.a3Layout:
			if(!isSelectedAnswer){
				isSelectedAnswer=true;
				testedContent=txtAnswer3.getText().toString().trim();
				isCorrectAnswer=testedContent.equals(objTestingItem.getAnswer().trim());
				if(isCorrectAnswer){
					point+=1;
					viewPoint();
					insertTestedObject(testedContent, true);
					rlyAnswer3.setBackgroundDrawable(correctAnswerBgr);
					rlyAnswer3.startAnimation(blinkAnim);
				}else{
					isCorrectAnswer=false;
					insertTestedObject(testedContent, isCorrectAnswer);
					rlyAnswer3.setBackgroundDrawable(uncorrectAnswerBgr);
					// check and set correct answer
					if(txtAnswer2.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer2.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer2.startAnimation(blinkAnim);
					}
					else if(txtAnswer4.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer4.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer4.startAnimation(blinkAnim);
					}
					else if(txtAnswer5.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer5.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer5.startAnimation(blinkAnim);
					}
					else{
						// Same rule as above, but here option 1 is the one highlighted without a
						// comparison.
						rlyAnswer1.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer1.startAnimation(blinkAnim);
					}
				}
				// Show the next question after 1.5 seconds
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (isFinishing()) return;
						if (!viewTestContent()) {
							objBuzTestItem.insertPoints(dbConnected, strTestName, point);
							viewReviewActivity();
						}
					}
				}, 1500);
			}
			break;
		case R.id.a4Layout:
			if(!isSelectedAnswer){
				isSelectedAnswer=true;
				testedContent=txtAnswer4.getText().toString().trim();
				isCorrectAnswer=testedContent.equals(objTestingItem.getAnswer().trim());
				if(isCorrectAnswer){
					point+=1;
					insertTestedObject(testedContent, true);
					viewPoint();
					rlyAnswer4.setBackgroundDrawable(correctAnswerBgr);
					rlyAnswer4.startAnimation(blinkAnim);
				}else{
					isCorrectAnswer=false;
					insertTestedObject(testedContent, isCorrectAnswer);
					rlyAnswer4.setBackgroundDrawable(uncorrectAnswerBgr);
					// check and set correct answer
					if(txtAnswer2.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer2.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer2.startAnimation(blinkAnim);
					}
					else if(txtAnswer3.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer3.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer3.startAnimation(blinkAnim);
					}
					else if(txtAnswer5.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer5.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer5.startAnimation(blinkAnim);
					}
					else{
						rlyAnswer1.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer1.startAnimation(blinkAnim);
					}
				}
				// Show the next question after 1.5 seconds
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (isFinishing()) return;
						if (!viewTestContent()) {
							objBuzTestItem.insertPoints(dbConnected, strTestName, point);
							viewReviewActivity();
						}
					}
				}, 1500);
			}
			break;
		case R.id.a5Layout:
			if(!isSelectedAnswer){
				isSelectedAnswer=true;
				testedContent=txtAnswer5.getText().toString().trim();
				isCorrectAnswer=testedContent.equals(objTestingItem.getAnswer().trim());
				if(isCorrectAnswer){
					point+=1;
					insertTestedObject(testedContent, true);
					viewPoint();
					rlyAnswer5.setBackgroundDrawable(correctAnswerBgr);
					rlyAnswer5.startAnimation(blinkAnim);				
				}else{
					isCorrectAnswer=false;
					insertTestedObject(testedContent, isCorrectAnswer);
					rlyAnswer5.setBackgroundDrawable(uncorrectAnswerBgr);
					if(txtAnswer2.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer2.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer2.startAnimation(blinkAnim);
					}
					else if(txtAnswer3.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer3.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer3.startAnimation(blinkAnim);
					}
					else if(txtAnswer4.getText().equals(objTestingItem.getAnswer())){
						rlyAnswer4.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer4.startAnimation(blinkAnim);
					}
					else{
						rlyAnswer1.setBackgroundDrawable(correctAnswerBgr);
						rlyAnswer1.startAnimation(blinkAnim);
					}
				}
				// Show the next question after 1.5 seconds
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (isFinishing()) return;
						if (!viewTestContent()) {
							objBuzTestItem.insertPoints(dbConnected, strTestName, point);
							viewReviewActivity();
						}
					}
				}, 1500);
			}
			break;
		case R.id.btnBack:
			if (countDown != null) {
				countDown.cancel();
				countDown = null;
			}
			 finish();
			 overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_right_to_left);
				break;
			case R.id.btnRate:
				 // Opens the store page directly, without the rating dialog, and keeps the test
				 // running.
				 objDialog.rateAPP();
					break;
			default:
				break;
		}
	}
	
}
