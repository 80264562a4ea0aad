/*
 * Shows a step-by-step tie-knot guide. onCreate reads the "Bob" intent extra and picks one of four
 * knot sequences, filling parallel text and image arrays and a step count, then shows step one.
 * The next and back buttons and horizontal flings call weiter and zurueck, which move the shared
 * count index, wrap it around max, and swap image and text between slide-out and slide-in
 * animations. A bright-screen wake lock follows a stored preference: onCreate and onResume acquire
 * it and onPause releases it. The play button opens a dialog that can launch a URL taken from a
 * string resource.
 */
package basesign.EasyTieLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.TimerTask;

public class ties extends Activity {

	private Animation pushLeftIn;
	private Animation pushLeftOut;
	private Animation pushRightIn;
	private Animation pushRightOut;
	
	String title;
	/**
	 * Both arrays are sized for the longest sequence, which has nine steps; shorter knots use only
	 * the first max entries and leave the rest unset.
	 */
	final String[]text = new String [9];
	final int[]bild = new int [9];
	/**
	 * Zero-based index of the current step, shared by weiter, zurueck and their animation
	 * listeners; the page label shows count+1.
	 */
	int count;
	Button back;
	Button next;
	Button play;
	TextView fix;
	TextView page;
	TextView pagemax;
	/**
	 * Step count of the chosen knot; weiter and zurueck keep count within 0..max-1.
	 */
	int max;

	ImageView image;
	final Handler mHandler = new Handler();
	
	/**
	 * Preferences file and boolean key read in onCreate, onResume and onPause; a missing key reads
	 * as false, so no wake lock is taken.
	 */
	final String PREFS_NAME = "SpeicherDaten";
	final String DISPLAYCHECK = "displaycheck"; 
	
	PowerManager.WakeLock wl;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ties);
        
        pushLeftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        pushLeftOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        pushRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        pushRightOut = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
        
        fix = (TextView)findViewById(R.id.InfoText);
        page = (TextView)findViewById(R.id.page);
        pagemax = (TextView)findViewById(R.id.pagemax);
        next = (Button)findViewById(R.id.Button02);
		back = (Button)findViewById(R.id.Button01);
		play = (Button)findViewById(R.id.Button03);
	    image = (ImageView)findViewById(R.id.ImageView01);
	    
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        PowerManager pm = (PowerManager)ties.this.getSystemService(Context.POWER_SERVICE);
    	// The lock keeps the screen on and bright while held, but it is only acquired when the
    	// preference is true.
    	wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"DoNotDimScreen");
    	if (settings.getBoolean(DISPLAYCHECK,false)){
    		wl.acquire();
    	}
	    
	    Intent anmelden = getIntent();
		// A missing extra defaults to 1, the simple knot.
		int bob = anmelden.getIntExtra("Bob", 1);
		
		// Each case sets the title, fills text and bild for indices 0..max-1, and sets max; each
		// case's last three texts are the same kXend2, kXend1, kXend0 strings.
		switch(bob){
		//******************************************SIMPLEKNOT*******************************************************
		case 1:
			title = getString(R.string.k1name);
			//Texte
			text[0]=getString(R.string.k1st1);
			text[1]=getString(R.string.k1st2);
			text[2]=getString(R.string.kXend2);
			text[3]=getString(R.string.kXend1);
			text[4]=getString(R.string.kXend0);
			//Bilder
			bild[0] = R.drawable.simpleknot1;
			bild[1] = R.drawable.simpleknot2;
			bild[2] = R.drawable.simpleknot3;
			bild[3] = R.drawable.simpleknot4;
			bild[4] = R.drawable.simpleknot5;
			//Max steps
			max = 5;
		break;
		//******************************************DOUBLEKNOT*******************************************************
		case 2:
			title = getString(R.string.k2name);
			//Texte
			text[0]=getString(R.string.k2st1);
			text[1]=getString(R.string.k2st2);
			text[2]=getString(R.string.kXend2);
			text[3]=getString(R.string.kXend1);
			text[4]=getString(R.string.kXend0);
			//Bilder
			bild[0] = R.drawable.doubleknot1;
			bild[1] = R.drawable.doubleknot2;
			bild[2] = R.drawable.doubleknot3;
			bild[3] = R.drawable.doubleknot4;
			bild[4] = R.drawable.doubleknot5;
			//Max steps
			max = 5;
		break;
		//******************************************WINDSOR**********************************************************
		case 5:
			title = getString(R.string.k5name);
			//Texte
			text[0]=getString(R.string.k5st1);
			text[1]=getString(R.string.k5st2);
			text[2]=getString(R.string.k5st3);
			text[3]=getString(R.string.k5st4);
			text[4]=getString(R.string.k5st5);
			text[5]=getString(R.string.k5st6);
			text[6]=getString(R.string.kXend2);
			text[7]=getString(R.string.kXend1);
			text[8]=getString(R.string.kXend0);
			//Bilder
			bild[0] = R.drawable.windsor1;
			bild[1] = R.drawable.windsor2;
			bild[2] = R.drawable.windsor3;
			bild[3] = R.drawable.windsor4;
			bild[4] = R.drawable.windsor5;
			bild[5] = R.drawable.windsor6;
			bild[6] = R.drawable.windsor7;
			bild[7] = R.drawable.windsor8;
			bild[8] = R.drawable.windsor9;
			//Max steps
			max = 9;
		break;
		//******************************************PRATTKNOT********************************************************
		case 7:
			title = getString(R.string.k7name);
			//Texte
			text[0]=getString(R.string.k7st1);
			text[1]=getString(R.string.k7st2);
			text[2]=getString(R.string.k7st3);
			text[3]=getString(R.string.kXend2);
			text[4]=getString(R.string.kXend1);
			text[5]=getString(R.string.kXend0);
			//Bilder
			bild[0] = R.drawable.pratt1;
			bild[1] = R.drawable.pratt2;
			bild[2] = R.drawable.pratt3;
			bild[3] = R.drawable.pratt4;
			bild[4] = R.drawable.pratt5;
			bild[5] = R.drawable.pratt6;
			//Max steps
			max = 6;
		break;
		}
		
		TextView titelus = (TextView)findViewById(R.id.Titel);  
		titelus.setText(title);
	    fix.setText(text[0]);
	    pagemax.setText(String.valueOf(max));
	    // count still has its field default of 0 here, so the page label starts at 1.
	    page.setText(String.valueOf(count+1));
	    
	    image.setImageResource(bild[0]);
	    
	    
	    next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				weiter();
			}
		});
	    
	    back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zurueck();
			}
		});
	    
	    // The detector receives events from onTouchEvent; only onFling acts on them.
	    gd = new GestureDetector(new GestureDetector.OnGestureListener() {

			public boolean onDown(MotionEvent e) {
				return false;
			}

			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// swipe left: next step
				int dx = (int) (e2.getX() - e1.getX());
				// A fling counts only if the horizontal travel exceeds MAJOR_MOVE and the
				// horizontal speed beats the vertical one. For example, dx -120 with velocityX
				// -800 and velocityY 200 passes, and the negative velocityX, a leftward swipe,
				// calls weiter.
				if (Math.abs(dx) > MAJOR_MOVE && Math.abs(velocityX) > Math.abs(velocityY)) {
				    if (velocityX < 0) {
				    	weiter();
				    }
				}
				
				// swipe right: previous step
				if (Math.abs(dx) > MAJOR_MOVE && Math.abs(velocityX) > Math.abs(velocityY)) {
				    if (velocityX > 0) {
				    	zurueck();
				    }
				}
				
				// Returns false even after a step change.
				return false;
			}

			public void onLongPress(MotionEvent e) {
				
			}

			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				return false;
			}

			public void onShowPress(MotionEvent e) {
				
			}

			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}
			
		});
	    
	    // One builder is reused; each click sets the message and buttons again and creates a new
	    // dialog from it.
	    final AlertDialog.Builder alt_bld = new AlertDialog.Builder(ties.this);
        play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alt_bld
				.setMessage(R.string.windtext)
				.setCancelable(true)
				.setPositiveButton(R.string.windbut1,
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// String.format gets no arguments, so the resource text is used as the URL,
					// which ACTION_VIEW hands to whatever activity handles it.
					String appurl = String.format(getResources().getString(R.string.fullapp));
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, 
					Uri.parse(appurl));
					startActivity(goToMarket);
				}
				}).setNegativeButton(R.string.windbut2,
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
				}).setIcon(R.drawable.iconfull).setTitle("Easy Tie");
				AlertDialog alert = alt_bld.create();
				alert.show();
			}
		});
    }
        
    public void weiter(){
	    // Wraps forward: with max 5, count 4 becomes 5, which resets to 0.
	    count++;
	    if(count == max){
	    	count = 0;
	    }
		
		image.startAnimation(pushLeftOut);
	    fix.startAnimation(pushLeftOut);
	    // The page number changes at once, while image and text change only when the out-animation
	    // ends.
	    page.setText(String.valueOf(count+1));
	    // The listener is replaced on every call and reads count when the animation ends, so after
	    // several quick taps it shows the latest step.
	    pushLeftOut.setAnimationListener(new Animation.AnimationListener(){
	    	public void onAnimationEnd(Animation animation) {
				image.setImageResource(bild[count]);
				fix.setText(text[count]);
				image.startAnimation(pushLeftIn);
				fix.startAnimation(pushLeftIn);
			}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationStart(Animation animation) {	
			}
		        });
	}
	
	public void zurueck(){
	    count--;
	    // Wraps backward: count 0 becomes -1, which maps to max-1, for example 8 for the nine-step
	    // knot.
	    if(count == -1){
	    	count=max-1;
	    }
	    
	    image.startAnimation(pushRightOut);
	    fix.startAnimation(pushRightOut);
	    page.setText(String.valueOf(count+1));
	    pushRightOut.setAnimationListener(new Animation.AnimationListener(){
	    	public void onAnimationEnd(Animation animation) {
				image.setImageResource(bild[count]);
				fix.setText(text[count]);
				image.startAnimation(pushRightIn);
				fix.startAnimation(pushRightIn);
			}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationStart(Animation animation) {	
			}
		        });
	}
	
	/**
	 * Re-acquires the lock whenever the activity comes back to the front, from being paused or
	 * stopped, which pairs with the release in onPause. onCreate may already have acquired it.
	 */
	public void onResume(){
		super.onResume();
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		if (settings.getBoolean(DISPLAYCHECK, false) && !wl.isHeld()){
			wl.acquire();
		}
	}
	
	public void onPause(){
		super.onPause();
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The preference is re-read here, so the lock is released only when the stored value is
		// still true.
		if (settings.getBoolean(DISPLAYCHECK, false) && wl.isHeld()){
			wl.release();
		}
	}
	  
  	private GestureDetector gd;
  	/**
  	 * Minimum horizontal distance, in pixels, between the fling's start and end points before
  	 * onFling changes the step.
  	 */
  	private static int MAJOR_MOVE = 90;
  	 
  	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes through the gesture detector, and its result is
		// returned as whether the event was handled.
		return gd.onTouchEvent(event);
  	}

  	
  	
  	/**
  	 * Running this task posts nextplay to mHandler, so weiter runs on the thread that created the
  	 * handler instead of on the timer's thread.
  	 */
  	class nextp extends TimerTask {
  		  public void run() {
  		  mHandler.post(nextplay);
  		  }
  	}
  	
  /**
   * Advances one step, with the same wrap and animation as the next button.
   */
  private Runnable nextplay = new Runnable() {
			public void run() {
		    weiter();
			}
  	};
}
