/*
 * Shows a splash layout for two seconds, then opens MainActivity with a bundle of start values and
 * finishes itself so back does not return here.
 */
package bd.hadisfihristi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        setContentView(R.layout.activity_sahaba);

        // The one-second ticks do nothing; only the end of the two seconds acts.
        new CountDownTimer(2000, 1000) {
        	public void onTick(long millisUntilFinished) {
        		
        	}
        	public void onFinish() {
        		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        		Bundle b = new Bundle();
        		// Passed under the same extra key the other screens read.
        		b.putInt("ID", 1);
        		b.putString("Titles", "82 il 82 Sahabi");
        		intent.putExtra("android.intent.extra.INTENT", b);
    					
        		startActivity(intent);
        		finish();
        	}
        }.start();
        
    }
 
}
