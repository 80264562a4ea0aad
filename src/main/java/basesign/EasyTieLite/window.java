package basesign.EasyTieLite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows one entry of the "more" screen as its own page, chosen by the "Bob" int extra.
 */
public class window extends Activity
{	
	
	TextView titel, text;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window);
        
        titel = (TextView)findViewById(R.id.Titel);
        text = (TextView)findViewById(R.id.InfoText);
        
	    Intent anmelden = getIntent();
		// A missing "Bob" extra falls back to 5, the only entry this page fills in.
		int bob = anmelden.getIntExtra("Bob", 5);
		
		// Any other value sets no text, so the page keeps whatever the layout itself holds.
		switch(bob){
		case 5:
			titel.setText(R.string.mct5);
			text.setText(R.string.mc5);
		break;
		}
    }
}
