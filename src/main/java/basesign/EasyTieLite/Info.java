/*
 * Info screen: shows the version text, two entries that open the same full-version dialog as the
 * main menu, a checkbox kept in shared preferences, and a text that opens a mail composer. The
 * checkbox is set from the stored value before its listener is attached, so restoring the state
 * does not write it back.
 */
package basesign.EasyTieLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Info extends Activity
{	
	
	LinearLayout sekunden, mirror;
	TextView email, version;
	CheckBox display;
	/**
	 * The preferences file name and key; any code that reads this setting must use these same two
	 * strings.
	 */
	final String PREFS_NAME = "SpeicherDaten";
	final String DISPLAYCHECK = "displaycheck";
	AlertDialog.Builder alt_bld;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        version = (TextView)findViewById(R.id.version);
		version.setText(R.string.version);
		
		
		sekunden = (LinearLayout)findViewById(R.id.LinearLayout01);
		sekunden.setOnClickListener(window);
		
		mirror = (LinearLayout)findViewById(R.id.LinearLayout03);
		mirror.setOnClickListener(window);
		alt_bld = new AlertDialog.Builder(this);

		display = (CheckBox)findViewById(R.id.CheckBox02);
		
		// Declared final so the anonymous checkbox listener below can capture it.
		final SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);    
		
		// Defaults to unchecked when the key is missing, as on first launch. Doing this before the
		// listener is attached keeps the restore from causing a write.
		display.setChecked(settings.getBoolean(DISPLAYCHECK, false));

		display.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){ 
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(DISPLAYCHECK, isChecked);
	    // commit writes to disk before returning, on the UI thread; its boolean result is not
	    // checked.
	    editor.commit();
	} });
		email = (TextView)findViewById(R.id.TextView02);
		email.setOnClickListener(new View.OnClickListener(){ 
			public void onClick(View v) {
				// ACTION_SEND with type text/plain can be handled by any app that accepts
				// plain-text shares, not only mail apps. EXTRA_EMAIL takes an array of addresses.
				Intent openmail = new Intent(Intent.ACTION_SEND);
				openmail.setType("text/plain");
				String[] recipients = new String[]{"feedback@mail.example",};
				openmail.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
				openmail.putExtra(android.content.Intent.EXTRA_SUBJECT,"Easy Tie Lite");
				try {
					startActivity(openmail);
				} catch (ActivityNotFoundException e) {
					// No app takes the mail; the address stays shown on this screen.
				}
    }});
		
    }
    
    // Offers the full version in the store for entries locked in the lite app
    private View.OnClickListener window = new View.OnClickListener(){ 
    public void onClick(View view) {
		
		// Same dialog as on the main menu; here the builder is created in onCreate before any
		// click can reach this code.
		alt_bld.setMessage(R.string.windtext).setCancelable(true)
			   .setPositiveButton(R.string.windbut1, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			           	
		final String appurl = String.format(getResources().getString(R.string.fullapp));
		
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(appurl));
		// Throws ActivityNotFoundException if no installed app handles the store URI.
		startActivity(goToMarket);

			           }
			       })
			   .setNegativeButton(R.string.windbut2, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       })
			   .setIcon(R.drawable.iconfull)
			   .setTitle("Easy Tie");
		AlertDialog alert = alt_bld.create();
		alert.show();
    }};
}
