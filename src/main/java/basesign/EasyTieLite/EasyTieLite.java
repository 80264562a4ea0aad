/*
 * Main menu screen that turns taps on layout entries into navigation. Four entries start the ties
 * activity and pass an int extra "Bob" (1, 2, 5 or 7) saying which entry was picked. Two buttons
 * open the Info and more screens. The remaining ten entries share the window listener, which
 * builds a dialog on the shared alt_bld builder and can send the user to the full app's store
 * page. The builder is created at the end of onCreate, and window reads it only later, when a
 * click arrives.
 */
package basesign.EasyTieLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class EasyTieLite extends Activity
{	
	
	LinearLayout vier, fuenf, simpletie, doubletie,
		sieben, neun, zehn, windsor, elf,   pratt, dreizehn, vierzehn, fuenfzehn, sechzehn;
	Button infoButton, moreButton;
	/**
	 * Reused on every click of window: each click sets message, buttons, icon and title again, so
	 * the new values replace the earlier ones before a new dialog is created.
	 */
	AlertDialog.Builder alt_bld;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        simpletie = (LinearLayout)findViewById(R.id.LinearLayout02);
		simpletie.setOnClickListener(new View.OnClickListener() {		
	    	public void onClick(View v){
	        	// ties reads the "Bob" extra to know which entry was chosen; in this file only 1,
	        	// 2, 5 and 7 are sent.
	        	Intent i = new Intent(EasyTieLite.this,ties.class);
	    		i.putExtra("Bob", 1);
	        	startActivity(i);
	        }
	    });
		
 		doubletie = (LinearLayout)findViewById(R.id.LinearLayout03);
		doubletie.setOnClickListener(new View.OnClickListener() {		
	    	public void onClick(View v){
	        	Intent i = new Intent(EasyTieLite.this,ties.class);
	    		i.putExtra("Bob", 2);
	        	startActivity(i);
	        }
	    });
		
 		windsor = (LinearLayout)findViewById(R.id.LinearLayout06);
		windsor.setOnClickListener(new View.OnClickListener() {		
	    	public void onClick(View v){
	        	Intent i = new Intent(EasyTieLite.this,ties.class);
	    		i.putExtra("Bob", 5);
	        	startActivity(i);
	        }
	    });
		
 		pratt = (LinearLayout)findViewById(R.id.LinearLayout08);
		pratt.setOnClickListener(new View.OnClickListener() {		
	    	public void onClick(View v){
	        	Intent i = new Intent(EasyTieLite.this,ties.class);
	    		i.putExtra("Bob", 7);
	        	startActivity(i);
	        }
	    });
		
		// BUTTONS
 		infoButton = (Button)findViewById(R.id.Button01);
		infoButton.setOnClickListener(new View.OnClickListener() {		
	    	public void onClick(View v){
	        	Intent i = new Intent(EasyTieLite.this, Info.class);
	        	startActivity(i);
	        }
	    });
		
 		moreButton = (Button)findViewById(R.id.Button02);
		moreButton.setOnClickListener(new View.OnClickListener() {		
	    	public void onClick(View v){
	        	Intent i = new Intent(EasyTieLite.this,more.class);
	    		startActivity(i);
	        }
	    });
		
		vier = (LinearLayout)findViewById(R.id.LinearLayout04);
		// The same listener instance goes on all ten entries from vier to sechzehn; it never looks
		// at the clicked view, so each of them shows the same dialog.
		vier.setOnClickListener(window);
		
		fuenf = (LinearLayout)findViewById(R.id.LinearLayout05);
		fuenf.setOnClickListener(window);
		
		sieben = (LinearLayout)findViewById(R.id.LinearLayout07); 
		sieben.setOnClickListener(window);
		
		neun = (LinearLayout)findViewById(R.id.LinearLayout09); 
		neun.setOnClickListener(window);
		
		zehn = (LinearLayout)findViewById(R.id.LinearLayout10);
		zehn.setOnClickListener(window);
		
		elf = (LinearLayout)findViewById(R.id.LinearLayout11);
		elf.setOnClickListener(window);
		
		dreizehn = (LinearLayout)findViewById(R.id.LinearLayout13);
		dreizehn.setOnClickListener(window);
		
		vierzehn = (LinearLayout)findViewById(R.id.LinearLayout14);
		vierzehn.setOnClickListener(window);
		
		fuenfzehn = (LinearLayout)findViewById(R.id.LinearLayout15);
		fuenfzehn.setOnClickListener(window);
		
		sechzehn = (LinearLayout)findViewById(R.id.LinearLayout16);
		sechzehn.setOnClickListener(window);
		// Created last, but it is only read inside window's onClick, which runs on a click after
		// onCreate has returned, so this order is enough.
		alt_bld = new AlertDialog.Builder(this);	
    }
    
    // Offers the full version in the store for entries locked in the lite app
    private View.OnClickListener window = new View.OnClickListener(){ 
    public void onClick(View view) {
		// With setCancelable(true), the back key or a tap outside closes the dialog without either
		// button.
		alt_bld.setMessage(R.string.windtext).setCancelable(true)
			   .setPositiveButton(R.string.windbut1, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			           	
		// String.format with no arguments gives back the resource text as is, unless the text
		// holds a % specifier, which would be parsed.
		final String appurl = String.format(getResources().getString(R.string.fullapp));
		
		// ACTION_VIEW on the parsed URI lets the system choose an app that handles the link;
		// startActivity throws ActivityNotFoundException if no app does.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(appurl));
		startActivity(goToMarket);

			           }
			       })
			   .setNegativeButton(R.string.windbut2, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                // Only closes the dialog; the user stays on this screen.
			                dialog.cancel();
			           }
			       })
			   .setIcon(R.drawable.iconfull)
			   .setTitle("Easy Tie");
		// Each click creates and shows a new dialog from the builder.
		AlertDialog alert = alt_bld.create();
		alert.show();
    }};
}
