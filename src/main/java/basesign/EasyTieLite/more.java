/*
 * Screen of image entries. Five of them share the window listener, which shows the full-version
 * dialog. The nf entry starts a new activity and sets the "Bob" extra to 5. The back button
 * finishes this activity, so the screen below it on the stack shows again.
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
import android.widget.ImageView;

public class more extends Activity
{	
	
	ImageView ne, nz, nd, nv, nf, ns;
	Button back;
	/**
	 * Shared by all clicks of window; each click sets every dialog field again before a dialog is
	 * created.
	 */
	AlertDialog.Builder alt_bld;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);

        ne = (ImageView)findViewById(R.id.ImageView01);
		// ne, nz, nd, nv and ns all share one listener, so tapping any of them shows the same
		// dialog.
		ne.setOnClickListener(window);
		
		nz = (ImageView)findViewById(R.id.ImageView02);
		nz.setOnClickListener(window);	

		nd = (ImageView)findViewById(R.id.ImageView03);
		nd.setOnClickListener(window);
		
		nv = (ImageView)findViewById(R.id.ImageView04);
		nv.setOnClickListener(window);
		
		nf = (ImageView)findViewById(R.id.ImageView05);
		nf.setOnClickListener(new View.OnClickListener() {		
	    	public void onClick(View v){
	        	Intent i = new Intent(more.this, window.class);
	    		i.putExtra("Bob", 5);
	        	startActivity(i);
	        }
	    });
		
		ns = (ImageView)findViewById(R.id.ImageView07);
		ns.setOnClickListener(window);
		back = (Button)findViewById(R.id.Button02);
		back.setOnClickListener(new View.OnClickListener() {		
	    	public void onClick(View v){
	        	// finish only removes this screen; the main menu that started it through
	        	// moreButton comes back unchanged.
	        	finish();
	        }
	    });
		// Set after the listeners are attached; this works because window reads it only when a
		// click arrives.
		alt_bld = new AlertDialog.Builder(this);
    }
    
    // Offers the full version in the store for entries locked in the lite app
    private View.OnClickListener window = new View.OnClickListener(){ 
    public void onClick(View view) {
		alt_bld.setMessage(R.string.windtext).setCancelable(true)
			   .setPositiveButton(R.string.windbut1, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			           	
		final String appurl = String.format(getResources().getString(R.string.fullapp));
		
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(appurl));
		// With no app able to open the store URI, startActivity throws ActivityNotFoundException.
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
		// A new dialog is created from the reused builder and shown on each click.
		alert.show();
    }};
}
