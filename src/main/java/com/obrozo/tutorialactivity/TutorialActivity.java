/*
 * Runs a full-screen, touch-driven tutorial that steps through welcome, explanation and hands-on
 * screens while it streams data from a Bluetooth headset reader. onCreate builds every screen view
 * once, and navigation then swaps the one held in currentView into the window through setView.
 * Taps on arrow regions, tab regions and buttons move between screens, gated by
 * isRightArrorAvaiable, isButtonClicked and static seen and played flags. The stream callback
 * turns each datum into a Message for handler, which drives the signal icons, the attention and
 * meditation meters, and feeds signal quality and raw samples into NskAlgoSdk, whose blink
 * listener animates the blink screen. Picking a country in a dialog sets the mains filter, and a
 * delayed read-back confirms it.
 */
package com.obrozo.tutorialactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.obrozo.AlgoSdk.NskAlgoDataType;
import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.AlgoSdk.NskAlgoType;
import com.obrozo.connection.DataType.MindDataType;
import com.obrozo.connection.TgStreamHandler;
import com.obrozo.connection.TgStreamReader;
import com.obrozo.tool.PicPosization;
import com.obrozo.tutorialplus.R;
import com.obrozo.tutorialview.Explain01View;
import com.obrozo.tutorialview.Explain02View;
import com.obrozo.tutorialview.Explain03View;
import com.obrozo.tutorialview.Explain04View;
import com.obrozo.tutorialview.IObroZoView;
import com.obrozo.tutorialview.Try00View;
import com.obrozo.tutorialview.Try01View;
import com.obrozo.tutorialview.Try02View;
import com.obrozo.tutorialview.Try03View;
import com.obrozo.tutorialview.Try04View;
import com.obrozo.tutorialview.Try05View;
import com.obrozo.tutorialview.Welcome01View;
import com.obrozo.tutorialview.Welcome02View;
import com.obrozo.tutorialview.WelcomeView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TutorialActivity extends Activity {

	private static final String TAG = TutorialActivity.class.getSimpleName();
	private Explain01View explain01;
	private Explain02View explain02;
	private Explain03View explain03;
	private Explain04View explain04;
	
	private Try00View try00;
	private Try01View try01;
	private Try02View try02;
	private Try03View try03;
	private Try04View try04;
	private Try05View try05;
	
	private Welcome01View welcome01;
	private Welcome02View welcome02;
	private WelcomeView welcome;
	/**
	 * The screen now on display. Navigation reassigns it and then calls setView, and the data
	 * handlers compare it by identity against the screen fields to decide whether to react.
	 */
	private IObroZoView currentView;
	
	private ListView list_select;
    private EditText ev_search;
    private Dialog selectDialog;
    /**
     * Internal message id that only this activity sends to handler, not the stream callback;
     * handler answers it by asking the reader for the current filter type.
     */
    private static final int MSG_GET_FILTER_TYPE = 10086;
	

	/**
	 * These flags are static, so they keep their values for the life of the process, across new
	 * instances of this activity. The three Play flags unlock the right arrow on try01, try02 and
	 * try03 once their button has been pressed, and isWelcome002HasBeenSaw and istry00HasBeenSaw
	 * unlock the explain and try tab regions.
	 */
	private static boolean isAttentionPlayButtonClicked = false;
	private static boolean isMeditationPlayButtonClicked = false;
	private static boolean isBlinkPlayButtonClicked = false;
	private static boolean isWelcome002HasBeenSaw = false;
	private static boolean isExplain004HasBeenSaw = false;
	private static boolean istry00HasBeenSaw = false;
	

	private BluetoothAdapter bluetoothAdapter;
	private TgStreamReader tgStreamReader;

	private NskAlgoSdk nskAlgoSdk;
	
	final boolean rawEnabled = true;

	/**
	 * Set when the current try screen's play button, or the try00 select region, has been pressed;
	 * the arrow and tab steps that open a fresh try01, try02 or try03 clear it again.
	 */
	private volatile boolean isButtonClicked = false;
	private boolean isSelectClicked = false;
	/**
	 * Starts true, is cleared only when the reader reports connection state 3, and is set again by
	 * resetValue; while true, setSignalState shows the disconnected icons.
	 */
	private boolean isDisconnected = true;
	private boolean isBlinked = false;
	/**
	 * Stays false until the first attention or meditation value arrives, and resetValue clears it;
	 * until then setSignalState shows the disconnected look whatever the signal value.
	 */
	private boolean isEsenseUpdated = false;
	/**
	 * Recomputed by setSignalState on each signal update; false blocks the right arrow out of
	 * try00, try01 and try02 and the try tab.
	 */
	private boolean isRightArrorAvaiable = true;

	/**
	 * Signal quality from the stream, expected from 0 to 200; it starts at 200 and resetValue puts
	 * it back there.
	 */
	private int signal = 200;
	private int atten = 0;
	private int medit = 0;
	private int blink = 0;
	private long blinkFaceTimeout = 100;
	byte blinkStrength;
	private long blinkTime = 0;

	public enum ConnectState {
		STATE_IDLE, STATE_CONNECTING, STATE_CONNECTED, STATE_NOT_FOUND, STATE_NOT_PAIRED, STATE_DISCONNECTED, LOW_BATTERY, BULETOOTH_ERROR;
	}

	private ConnectState	state						= ConnectState.STATE_IDLE;
	
	/**
	 * Filled by the background thread started in onCreate and read on the UI thread by the country
	 * dialog and its search filter.
	 */
	private ArrayList <Country> allCountries =  new ArrayList<Country>() ;
	/**
	 * Set when a country is picked and cleared once the filter read-back has been handled.
	 */
	private Country currCountry = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before the first setContentView, which setView makes a few lines below, or
		// Android rejects the request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		DisplayMetrics disp = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disp);
		
		// The screen size is stored before setValue and before any view is built; onTouchEvent and
		// the country dialog size their regions from w and h.
		PicPosization.w = disp.widthPixels;
		PicPosization.h = disp.heightPixels;
		PicPosization.setValue();
		

		this.explain01 = new Explain01View(this);
		this.explain02 = new Explain02View(this);
		this.explain03 = new Explain03View(this);
		this.explain04 = new Explain04View(this);
		
		this.try00 = new Try00View(this);
		this.try01 = new Try01View(this);
		this.try02 = new Try02View(this);
		this.try03 = new Try03View(this);
		this.try04 = new Try04View(this);
		this.try05 = new Try05View(this);
		
		this.welcome01 = new Welcome01View(this);
		this.welcome02 = new Welcome02View(this);
		this.welcome = new WelcomeView(this);
		
		this.currentView = welcome;

		setView();

		TgStreamReader.redirectConsoleLogToDocumentFolder();

		this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Without an adapter no reader or algorithm object is made, and the 2500 ms auto-advance
		// is never scheduled, so the welcome screen is left only by a touch.
		if (this.bluetoothAdapter == null) {
			Toast.makeText(this, "Bluetooth not available", Toast.LENGTH_LONG)
					.show();
			this.state = ConnectState.BULETOOTH_ERROR;
		}
		else {
			this.tgStreamReader = new TgStreamReader(this.bluetoothAdapter, this.callback);
		    this.nskAlgoSdk = new NskAlgoSdk();
			
			// Initialises the algorithm for blink detection with the app's files directory; the
			// result code is only logged.
			int ret = NskAlgoSdk.NskAlgoInit(
					NskAlgoType.NSK_ALGO_TYPE_BLINK.value, this.getFilesDir()
							.getAbsolutePath());
			Log.d(TAG,"NskAlgoInit: " + ret);
			
			// Load the country list ("name, hz" per line) in the background
			new Thread(new Runnable() {
				public void run() {
					allCountries.clear();
					InputStream is = getResources().openRawResource(R.raw.countrys);
					BufferedReader br = new BufferedReader(new InputStreamReader(is));
					try {
						String line = br.readLine();
						while (line != null) {
							// Lines without a comma are skipped.
							if (line.contains(",")) {
								try {
									int comma = line.indexOf(",");
									// Splits at the first comma only, so "Name, 50Hz" gives name
									// "Name" and hz "50Hz"; further commas stay in the hz part. A
									// line whose Country construction throws is logged and
									// skipped.
									Country country = new Country(line.substring(0, comma).trim(), line.substring(comma + 1).trim());

									allCountries.add(country);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							line = br.readLine();

						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// Closing in finally releases the raw resource stream whether the read
						// loop ends normally or with an IOException.
						try {
							br.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
			}).start();

			nskAlgoSdk.setOnEyeBlinkDetectionListener(new NskAlgoSdk.OnEyeBlinkDetectionListener() {
				@Override
				public void onEyeBlinkDetect(final int strength) {
					 
					Log.d(TAG,"NskAlgoEyeBlinkDetectionListener: "
							+ "Eye blink detected: " + strength);
					
				
					// The view updates go through runOnUiThread, so they happen on the UI thread
					// whatever thread delivers the blink.
					runOnUiThread(
					    new Runnable() {
					        @Override
					        public void run() {
					        	
					        	blink = strength;
					        	
					        	Log.d(TAG, "onEyeBlinkDetect isButtonClicked: "+isButtonClicked);
					        	// Reacts only on try03 after its play button; any non-negative
					        	// strength counts as a blink.
					        	if(currentView == try03 && isButtonClicked){
					        		
					        		if(blink >= 0){
						        		isBlinked = true;
						        		blinkTime = new Date().getTime();
										
										currentView.setFace(R.drawable.face_blink);
										updateView();
										
										// Restore the normal face after 500 ms
										Timer timer =new Timer();
										// A one-shot Timer per blink restores the normal face
										// after 500 ms and then cancels itself. It targets try03
										// directly, so the face is reset even if the user has
										// moved off try03 in the meantime.
										TimerTask action = new TimerTask(){
							    			public void run() {
										    	TutorialActivity.this.runOnUiThread(new Runnable(){

													@Override
													public void run() {
														try03.setFace(R.drawable.face_blink_noma);
														updateView();
														isBlinked = false;
													}
										    		
										    	});
										    	timer.cancel();
							    			}
							    		};
							    		timer.schedule(action, 500);
						        	}
					        	}
					        	
					        }});
				
				}
			});
			
			
			// Moves on after 2500 ms only if the welcome screen is still shown; a touch may
			// already have left it.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(currentView == welcome){
						currentView = welcome01;
						setView();
					}
				}
			}, 2500);
		}
		
		
	}

	@Override
	protected void onStart() {
		// Starts the connection each time the activity becomes visible, unless the reader already
		// reports Bluetooth connected.
		if (this.tgStreamReader != null && this.tgStreamReader.isBTConnected() == false) {
			this.tgStreamReader.connectAndStart();
		}
		super.onStart();
	}
	
	/**
	 * Refreshes the signal icons on the newly chosen screen before it is shown, since each screen
	 * view holds its own icon state.
	 */
	private void setView() {
		setSignalState();
		
		View myview = (View) this.currentView;

		setContentView(myview); 
	}

	/**
	 * postInvalidate only queues a redraw, so it may be called from the timer and handler paths
	 * alike.
	 */
	private void updateView() {
		View myview = (View) this.currentView;

		myview.postInvalidate();
	}
	
	/**
	 * Last filter type reported by the headset; connection state 2 resets it to 0.
	 */
	private int currFilter = 0;

	private static final int MSG_UPDATE_POOR_SIGNAL = 2;
	private static final int MSG_UPDATE_ATTENTION = 4;
	private static final int MSG_UPDATE_MEDITATION = 5;
	private static final int MSG_UPDATE_RAW_DATA = 128;
	private static final int MSG_UPDATE_FILTER_TYPE = 134;
	private int raw_data_index = 0;
	/**
	 * Collects raw samples until a block of 512 is full.
	 */
	private short raw_data[] = new short[512];

	/**
	 * Created as a field initializer, so it binds to the thread that builds the activity. msg.what
	 * carries the stream's data type, because onDataReceived copies it there, so these message
	 * constants must match the reader's data types.
	 */
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_UPDATE_FILTER_TYPE:
				currFilter = msg.arg1;
				// A non-zero setNum means a country was just picked. If the picked 50 Hz filter
				// value comes back as arg1, the location shows the name and hz and a 50 Hz notice
				// appears; any other value blanks the location and shows an error toast. Both
				// paths clear setNum and currCountry, so later reports take the plain branch.
				if(setNum != 0){
					if(setNum == msg.arg1){
						if(currCountry != null){
							try00.setLocation(currCountry.name+"  "+currCountry.hz);
							
							String alertmsg ;
							if(currCountry.hz.contains("50"))
								alertmsg = getString(R.string.msg_50hz);
							else 
								alertmsg = getString(R.string.msg_60hz);
							
							 new AlertDialog.Builder(TutorialActivity.this)
							 .setMessage(alertmsg)
							 .setPositiveButton("Ok", null)
							 .show();
						}
					}
					else{
						try00.setLocation("  ");
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.msg_set_hz_error),
								Toast.LENGTH_SHORT).show();
					}
					setNum=0;
					currCountry = null;
					
				}else {
					// With no pending pick the reported filter is shown as is; any value other
					// than FILTER_50HZ is labelled 60HZ.
					if(currFilter == MindDataType.FilterType.FILTER_50HZ.getValue() ){
						try00.setLocation("50HZ");
					}else{
						try00.setLocation("60HZ");
					}
				}
				
				break;
			case MSG_GET_FILTER_TYPE:
				// Arrives 1000 ms after a country is picked, as sent by
				// selectCountryItemClickListener.
				tgStreamReader.MWM15_getFilterType();
				break;
			case MSG_UPDATE_POOR_SIGNAL:
				signal = msg.arg1;
				
				setSignalState();
				
				// Signal quality is passed to the algorithm as a one-sample PQ stream alongside
				// the raw EEG blocks.
				short[] pqValue = new short[1];
				pqValue[0]=(short)signal;
				NskAlgoSdk.NskAlgoDataStream(NskAlgoDataType.NSK_ALGO_DATA_TYPE_PQ.value, pqValue, 1);
				
				break;
			case MSG_UPDATE_ATTENTION:
				
				isEsenseUpdated = true;
				atten = (msg.arg1);
				if(currentView == try01 && isButtonClicked){

					
					// Picks the meter frame by adding the value to the first frame's id, so atten
					// 40 gives meter_focus_000 + 40. This relies on the ids from meter_focus_000
					// to meter_focus_100 being consecutive, and the clamps keep out-of-range
					// values on the end frames.
					int processPic = R.drawable.meter_focus_000 + atten;
					if(processPic < R.drawable.meter_focus_000){
						processPic = R.drawable.meter_focus_000;
					}
					if(processPic > R.drawable.meter_focus_100){
						processPic = R.drawable.meter_focus_100;
					}
					currentView.setProcess(processPic);
					updateView();
					
					// At 66 or more the focused face shows, so 65 keeps the normal face and 66
					// switches it.
					if(atten >= 66){
						currentView.setFace(R.drawable.face_focus);
						updateView();
					}else{
						currentView.setFace(R.drawable.face_focus_noma);
						updateView();
					}
				}

				
				break;
			case MSG_UPDATE_MEDITATION:
				
				isEsenseUpdated = true;
				medit = (msg.arg1);
				if(currentView == try02 && isButtonClicked){

					
					// Same frame arithmetic as attention: medit 25 gives meter_meditation_000 +
					// 25, clamped to the first and last frames.
					int processPic = R.drawable.meter_meditation_000 + medit;
					if(processPic < R.drawable.meter_meditation_000){
						processPic = R.drawable.meter_meditation_000;
					}
					if(processPic > R.drawable.meter_meditation_100){
						processPic = R.drawable.meter_meditation_100;
					}
					currentView.setProcess(processPic);
					updateView();
					
					// The relaxed face needs medit of 66 or more.
					if(medit >= 66){
						currentView.setFace(R.drawable.face_relax);
						updateView();
					}else{
						currentView.setFace(R.drawable.face_relax_noma);
						updateView();
					}
				}

				
				break;
			case MSG_UPDATE_RAW_DATA:
				// Feed the algorithm in blocks of 512 raw samples
				raw_data[raw_data_index++] = (short) msg.arg1;
				// The block is handed over only when the 512th sample lands, then the index
				// restarts at 0. A partly filled block is never sent, and it stays in the buffer
				// to be completed by later samples.
				if(raw_data_index == 512){
					NskAlgoSdk.NskAlgoDataStream(NskAlgoDataType.NSK_ALGO_DATA_TYPE_EEG.value, raw_data, raw_data_index);
					raw_data_index = 0;
				}
				break;
			default:
				break;
			}

		}

	};

	private TgStreamHandler callback = new TgStreamHandler() {

		@Override
		public void onStatesChanged(int connectionStates) {
			 Log.d(TAG, "connectionStates change to: " + connectionStates);

			// Maps the reader's numeric states onto ConnectState. Code 3 starts the algorithm and
			// clears isDisconnected, codes 5 and 9 stop it and reset the displayed values, and
			// codes not listed leave state unchanged.
			switch (connectionStates) {
			case 1:
				state = ConnectState.STATE_CONNECTING;
				break;
			case 2:
				currFilter = 0;
				break;
			case 3:
				state = ConnectState.STATE_CONNECTED;
				NskAlgoSdk.NskAlgoStart(false);	
				isDisconnected = false;
				
				break;
			case 5:
				state = ConnectState.STATE_DISCONNECTED;
				resetValue();
				NskAlgoSdk.NskAlgoStop();
				break;
			case 9:
				NskAlgoSdk.NskAlgoStop();
				state = ConnectState.STATE_DISCONNECTED;
				resetValue();
				
				break;
			case 100:
				state = ConnectState.STATE_NOT_PAIRED;
				break;
			case 101:
				state = ConnectState.STATE_NOT_FOUND;
				resetValue();
				break;
			default:
				break;
			}
		}

		@Override
		public void onRecordFail(int flag) {
			Log.e(TAG, "onRecordFail: " + flag);
		}

		@Override
		public void onChecksumFail(byte[] payload, int length, int checksum) {
			
		}

		@Override
		public void onDataReceived(int datatype, int data, Object obj) {
			// Every datum is queued to handler rather than handled here, so all meter and signal
			// updates run in order on the handler's thread.
			Message msg = handler.obtainMessage();
			msg.what = datatype;
			msg.arg1 = data;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	};
	private int setNum = 0;

	/**
	 * The checks are independent ifs, not else-ifs, so a later match overrides an earlier one and
	 * the last check overrides everything. For example, signal 0 before any eSense value first
	 * sets the connected look, then the final check replaces it with the disconnected look and
	 * blocks the right arrow.
	 */
	private void setSignalState() {
		if (signal == 0) {
			isRightArrorAvaiable = true;
			currentView.setRightArror(R.drawable.right_arrow_resting);
			currentView.setTextPromopt(R.drawable.text_connected);
			currentView.setSignalIcon(R.drawable.signal_connected);
			updateView();
		}

		// With signal 50, a live connection and eSense received, only this check applies: arrow
		// enabled and the fitting3 icon.
		if (signal > 0 && signal <= 100 && isDisconnected==false) {
			isRightArrorAvaiable = true;
			currentView.setRightArror(R.drawable.right_arrow_resting);
			currentView.setTextPromopt(R.drawable.text_fitting);
			currentView.setSignalIcon(R.drawable.signal_fitting3);
			updateView();
		}

		if (signal > 100 && signal <= 199 && isDisconnected==false) {
			isRightArrorAvaiable = true;
			currentView.setRightArror(R.drawable.right_arrow_resting);
			currentView.setTextPromopt(R.drawable.text_fitting);
			currentView.setSignalIcon(R.drawable.signal_fitting2);
			updateView();
		}

		// Signal 200 after eSense has started disables the right arrow even while connected.
		if (signal == 200 && isEsenseUpdated) {
			isRightArrorAvaiable = false;
			currentView.setRightArror(R.drawable.right_arrow_disabled);
			currentView.setTextPromopt(R.drawable.text_fitting);
			currentView.setSignalIcon(R.drawable.signal_fitting1);
			updateView();
		}

		if (isDisconnected || !isEsenseUpdated) {
			isRightArrorAvaiable = false;
			currentView.setRightArror(R.drawable.right_arrow_disabled);
			currentView.setTextPromopt(R.drawable.text_disconnected);
			currentView.setSignalIcon(R.drawable.signal_disconnected);
			updateView();

		}
	}

	/**
	 * state holds one value, so at most one dialog appears. Idle, connecting and connected show
	 * none.
	 */
	private void checkConnection() {

		if (this.state == ConnectState.BULETOOTH_ERROR) {
			 new AlertDialog.Builder(TutorialActivity.this)
			 .setMessage(R.string.state_bluetooth_error)
			 .setPositiveButton("Ok", null)
			 .show();
		}
		if (this.state == ConnectState.STATE_NOT_FOUND) {
			 new AlertDialog.Builder(TutorialActivity.this)
			 .setMessage(R.string.state_notfound)
			 .setPositiveButton("Ok", null)
			 .show();
		}
		if (this.state == ConnectState.STATE_NOT_PAIRED) {
			 new AlertDialog.Builder(TutorialActivity.this)
			 .setMessage(R.string.state_notpaired)
			 .setPositiveButton("Ok", null)
			 .show();
		}
		if (this.state == ConnectState.STATE_DISCONNECTED ) {
			 new AlertDialog.Builder(TutorialActivity.this)
			 .setMessage(R.string.state_disconnected)
			 .setPositiveButton("Ok", null)
			 .show();
			
		}
		if (this.state == ConnectState.LOW_BATTERY ) {
			 new AlertDialog.Builder(TutorialActivity.this)
			 .setMessage(R.string.state_low_battery)
			 .setPositiveButton("Ok", null)
			 .show();
			
		}
	}

	@Override
	public void onDestroy() {
		if (tgStreamReader != null) {
			// The reader is stopped before it is closed; the algorithm is uninitialised afterwards
			// in every case.
			tgStreamReader.stop();
			tgStreamReader.close();
		}
		
		NskAlgoSdk.NskAlgoUninit();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// A touch skips the welcome screen without waiting for the 2500 ms timer; a right-arrow
		// tap that does so stays on welcome01.
		boolean fromWelcome = currentView == welcome;
		if(currentView == welcome){
			currentView = welcome01;
			setView();
		}
		
		// Any touch retries the connection unless the reader is connected or already connecting.
		if(tgStreamReader != null && tgStreamReader.isBTConnected()==false && state != ConnectState.STATE_CONNECTING){
			tgStreamReader.connectAndStart();
		}

		Rect welcomeRect = new Rect(0, 0, PicPosization.WelcomeW, PicPosization.WelcomeH);
		Rect explainRect = new Rect(PicPosization.ExplainX, 0, PicPosization.ExplainX + PicPosization.ExplainW, PicPosization.ExplainH);
		Rect tryRect = new Rect(PicPosization.TryX, 0,PicPosization.TryX+ PicPosization.TryW, PicPosization.TryH ); 
		// The arrow regions are the right and left 3/20 of the width below the top fifth; at
		// 1280x720 the right one starts at x 1088 and the left one ends at x 192, both from y 144
		// down.
		Rect rightArrorRect = new Rect(PicPosization.w*17/20, PicPosization.h/5, PicPosization.w, PicPosization.h);
		Rect leftArrorRect = new Rect(0, PicPosization.h/5, PicPosization.w*3/20, PicPosization.h);
		Rect buttonRect = new Rect(PicPosization.ButtonX, PicPosization.ButtonY, PicPosization.ButtonX+ PicPosization.ButtonW, PicPosization.ButtonY + PicPosization.ButtonH );
		Rect selectRect = new Rect(PicPosization.SelectX, PicPosization.SelectY, PicPosization.SelectX + PicPosization.SelectW, PicPosization.SelectY + PicPosization.SelectH );
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int ax = (int) event.getX();
			int ay = (int) event.getY();
			

			// Checks run from the last screen back to the first, so each tap advances one step.
			// From explain01, the explain02 check has already passed when currentView becomes
			// explain02, so the screen does not skip on to explain03.
			if (rightArrorRect.contains(ax, ay) ) {
				checkConnection();
				
				if(currentView == try04){
					currentView = try05;
					setView();
				}
				
				// Leaving try03 needs only its play flag, not isRightArrorAvaiable.
				if(currentView == try03 && isBlinkPlayButtonClicked){
					currentView = try04;
					setView();
				}

				// Leaving try02 needs an enabled arrow and the meditation play flag; the next
				// screen's button and face are reset before it is shown.
				if(currentView == try02 && isRightArrorAvaiable & isMeditationPlayButtonClicked ){
					currentView = try03;
					currentView.setButton(R.drawable.button);
					currentView.setFace(R.drawable.face_blink_noma);
					setView();
					isButtonClicked = false;
					
				}

				if(currentView == try01 && isRightArrorAvaiable & isAttentionPlayButtonClicked ){
					currentView = try02;
					currentView.setButton(R.drawable.button);
					currentView.setProcess(R.drawable.null_pic);
					currentView.setFace(R.drawable.face_relax_noma);
					setView();
					isButtonClicked = false;
					
				}
				
				// Leaving try00 needs isButtonClicked, which only the select region sets on this
				// screen.
				if(currentView == try00 && isRightArrorAvaiable && isButtonClicked ){
					currentView = try01;
					currentView.setButton(R.drawable.button);
					currentView.setProcess(R.drawable.null_pic);
					currentView.setFace(R.drawable.face_focus_noma);
					setView();
					isButtonClicked = false;
				}

				// Reaching try00 marks it seen, which unlocks the try tab region.
				if(currentView == explain04){
					currentView = try00;
					setView();
					isButtonClicked = false;
					istry00HasBeenSaw = true;
					
				}

				if(currentView == explain03){
					currentView = explain04;
					setView();
					
				}

				if(currentView == explain02 ){
					currentView = explain03;
					setView();
					
				}

				if(currentView == explain01 ){
					currentView = explain02;
					setView();
				}

				// Reaching explain01 from welcome02 unlocks the explain tab region.
				if(currentView == welcome02 ){
					currentView = explain01;
					setView();
					isWelcome002HasBeenSaw = true;
					
				}

				if(currentView == welcome01 && !fromWelcome){
					currentView = welcome02;
					setView();
				}
			}
			
			// Back steps are checked from the first screen forward, the reverse of the right-arrow
			// order, so a screen just moved back to has already been checked. For example,
			// explain01 goes to welcome02 and stops there.
			if (leftArrorRect.contains(ax, ay) ) {
				if(currentView == welcome02 ){
					currentView = welcome01;
					setView();
				}
				
				if(currentView == explain01 ){
					currentView = welcome02;
					setView();
					
				}
				
				if(currentView == explain02){
					currentView = explain01;
					setView();
					
				}
				
				if(currentView == explain03){
					currentView = explain02;
					setView();
					
				}
				
				if(currentView == explain04){
					currentView = explain03;
					setView();
					
				}
				
				if(currentView == try00){
					currentView = explain04;
					setView();
					
				}
				
				if(currentView == try01){
					currentView = try00;
					setView();
					
				}

				if(currentView == try02){
					currentView = try01;
					currentView.setButton(R.drawable.button);
					currentView.setProcess(R.drawable.null_pic);
					currentView.setFace(R.drawable.face_focus_noma);
					setView();
					isButtonClicked = false;
				}
				
				// Leaving try03 clears isBlinked along with the button and face.
				if(currentView == try03){
					currentView = try02;
					isBlinked = false;
					currentView.setButton(R.drawable.button);
					currentView.setProcess(R.drawable.null_pic);
					currentView.setFace(R.drawable.face_relax_noma);
					setView();
					isButtonClicked = false;
				}

				if(currentView == try04){
					currentView = try03;
					currentView.setButton(R.drawable.button);
					currentView.setFace(R.drawable.face_blink_noma);
					setView();
					isButtonClicked = false;
				}
				
				if(currentView == try05){
					currentView = try04;
					setView();
				}
				
			}
			
			// The welcome tab returns to welcome01 from any screen other than welcome and
			// welcome01.
			if (welcomeRect.contains(ax, ay)  ) {
				if(currentView != welcome01 && currentView != welcome){
					currentView = welcome01;
					setView();
				}
			}
			
			if (explainRect.contains(ax, ay)  ) {
				// The explain tab works only after welcome02 has been passed, and not from the
				// first welcome screen.
				if( isWelcome002HasBeenSaw && (currentView != explain01 && currentView != welcome) ){
					currentView = explain01;
					setView();
				}
			}
			
			if (tryRect.contains(ax, ay)  ) {
				// The try tab opens try01 in its fresh state, and only after try00 has been seen
				// and while the arrow is enabled.
				if( isRightArrorAvaiable && istry00HasBeenSaw && (currentView != try01 && currentView != welcome) ){
					currentView = try01;
					isBlinked = false;
					currentView.setButton(R.drawable.button);
					currentView.setProcess(R.drawable.null_pic);
					currentView.setFace(R.drawable.face_focus_noma);
					isButtonClicked = false;
					setView();

					updateView();
					
				}
			}

			// Only the first press per visit counts, since isButtonClicked then stays true. It
			// starts the meter at its zero frame and sets the play flag that unlocks the right
			// arrow for that screen.
			if (buttonRect.contains(ax, ay) ) {
				if(currentView == try01 && !isButtonClicked){
					currentView.setButton(R.drawable.null_pic);
					currentView.setProcess(R.drawable.meter_focus_000);
					updateView();
					isButtonClicked = true;
					isAttentionPlayButtonClicked = true;
				}
				
				if(currentView == try02 && !isButtonClicked){
					currentView.setButton(R.drawable.null_pic);
					currentView.setProcess(R.drawable.meter_meditation_000);
					updateView();
					isButtonClicked = true;
					isMeditationPlayButtonClicked = true;
				}

				if(currentView == try03 && !isButtonClicked){
					currentView.setButton(R.drawable.null_pic);
					updateView();
					isButtonClicked = true;
					isBlinkPlayButtonClicked = true;
				}
				
			}
			
			if (selectRect.contains(ax, ay) ) {
				// On try00 this marks the step done before any country is chosen, so the right
				// arrow can leave try00 even if the dialog is dismissed without a pick.
				if(currentView == try00){
					isButtonClicked = true;
					setUpCountryListView();
				}
			}
			
		}
		
		return super.onTouchEvent(event);
	}

	
	/**
	 * Puts the displayed values back to their disconnected defaults. The icon refresh is posted to
	 * handler, so it runs on the handler's thread rather than the caller's.
	 */
	private void resetValue() {
		isDisconnected = true;
		isEsenseUpdated = false;
		signal = 200;
		atten = 0;
		medit = 0;
		handler.post(new Runnable() {

			@Override
			public void run() {

				setSignalState();
				updateView();
			}
			
		});
		
	}
	
	private CountryListAdapter countryListApapter   = null;
	/**
	 * Builds a new dialog, adapter and search listener on each call; the adapter starts with the
	 * whole list.
	 */
	private void setUpCountryListView(){
		
		Log.d(TAG, "setUpCountryListView called by" + this);
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View view=mLayoutInflater.inflate(R.layout.dialog_select_country, null);
		list_select = view.findViewById(R.id.list_select);
		ev_search = view.findViewById(R.id.ev_search);
		ev_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Rebuilds the list on each keystroke with a case-insensitive substring match on
				// the name; an empty box restores every country.
				if(countryListApapter  != null){
					countryListApapter.clear();
					 String text = ev_search.getText().toString().toLowerCase();
					 if(text == null || text.equals("")){
						 countryListApapter.addCountry(allCountries);
					 }else{
						 for (Country country : allCountries) {
							 if(country.name != null && country.name.toLowerCase().contains(text)){
								 countryListApapter.addCountry(country);
							 }
						}
					 }
					 countryListApapter.notifyDataSetChanged();
				}
			}
			
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});

		selectDialog = new Dialog(this);
		selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		selectDialog.setContentView(view);
		Window dialogWindow = selectDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// The dialog takes two thirds of the width and eight ninths of the height, for example 853
		// by 640 on a 1280x720 screen.
		lp.width = PicPosization.w* 2 / 3; // 宽度
		lp.height = PicPosization.h * 8 / 9; // 高度

		dialogWindow.setAttributes(lp);
		
		countryListApapter = new CountryListAdapter(this);
		countryListApapter.addCountry(allCountries);
		
		list_select.setAdapter(countryListApapter);
		list_select.setOnItemClickListener(selectCountryItemClickListener);

		selectDialog
				.setCanceledOnTouchOutside(false);
		selectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		
		selectDialog.show();
	}

	private AdapterView.OnItemClickListener selectCountryItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, 
				View view, int position, long id) {		
			Country country = countryListApapter.getCountry(position);
			Log.d(TAG," select name: " +country.name +"  HZ: " + country.hz);
			// Any hz text containing "50" selects the 50 Hz filter; everything else selects 60 Hz.
			if(country.hz.contains("50")){
				tgStreamReader.MWM15_setFilterType(MindDataType.FilterType.FILTER_50HZ);
				// setNum records the requested filter value so the later read-back can be compared
				// against it.
				setNum =MindDataType.FilterType.FILTER_50HZ.getValue();
			}else{
				tgStreamReader.MWM15_setFilterType(MindDataType.FilterType.FILTER_60HZ);
				setNum =MindDataType.FilterType.FILTER_60HZ.getValue();
			}
			
			currCountry = country;
			
			// Read the filter type back to confirm the setting
			handler.sendEmptyMessageDelayed(MSG_GET_FILTER_TYPE, 1000);
			// The dialog closes at once; the result of the pick is reported later through handler.
			selectDialog.dismiss();
		}
	};

}
