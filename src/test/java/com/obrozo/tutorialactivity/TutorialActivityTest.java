/*
 * Robolectric tests that drive TutorialActivity the way a user would and check what each screen
 * shows. Touches go straight to the activity's onTouchEvent at coordinates taken from
 * PicPosization. Headset data comes from StandInHeadset, which writes framed packets into the
 * Bluetooth socket that TgStreamReader reads on its own thread. Results are read by reflection
 * from drawable-id fields of whichever view is the content view, so waitFor has to pump the main
 * looper until the reader's work shows up. A typical test calls start, then connect, then walkTo,
 * and then sends readings and checks what they change.
 */
package com.obrozo.tutorialactivity;

import static android.os.Looper.getMainLooper;
import static com.obrozo.standin.StandInHeadset.ATTENTION;
import static com.obrozo.standin.StandInHeadset.FILTER;
import static com.obrozo.standin.StandInHeadset.MEDITATION;
import static com.obrozo.standin.StandInHeadset.POOR_SIGNAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obrozo.standin.StandInHeadset;
import com.obrozo.tool.PicPosization;
import com.obrozo.tutorialplus.R;
import com.obrozo.tutorialview.Explain01View;
import com.obrozo.tutorialview.Explain02View;
import com.obrozo.tutorialview.Explain03View;
import com.obrozo.tutorialview.Explain04View;
import com.obrozo.tutorialview.Try00View;
import com.obrozo.tutorialview.Try01View;
import com.obrozo.tutorialview.Try02View;
import com.obrozo.tutorialview.Try03View;
import com.obrozo.tutorialview.Try04View;
import com.obrozo.tutorialview.Try05View;
import com.obrozo.tutorialview.Welcome01View;
import com.obrozo.tutorialview.Welcome02View;
import com.obrozo.tutorialview.WelcomeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

	/**
	 * Null after start(false) until a test pairs a headset itself, so helpers that use it belong
	 * only to paired tests.
	 */
	private StandInHeadset headset;
	private ActivityController<TutorialActivity> controller;
	private TutorialActivity activity;

	/**
	 * The progress flags are static fields of TutorialActivity, so a value set in one test would
	 * carry into the next test run in the same class. Setting each one to false gives every test
	 * the same starting gates.
	 */
	@Before
	public void forgetProgress() {
		for (String flag : new String[] { "isAttentionPlayButtonClicked", "isMeditationPlayButtonClicked",
				"isBlinkPlayButtonClicked", "isWelcome002HasBeenSaw", "isExplain004HasBeenSaw", "istry00HasBeenSaw" }) {
			ReflectionHelpers.setStaticField(TutorialActivity.class, flag, false);
		}
	}

	/**
	 * Both the splash test and the last-screens test destroy an activity themselves. The
	 * isDestroyed check stops teardown from taking that activity through pause, stop and destroy a
	 * second time.
	 */
	@After
	public void close() {
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Creates the activity, with the stand-in headset paired or not, and lets the splash pass. */
	private void start(boolean paired) throws Exception {
		// The headset is paired before the activity is built, so the adapter already lists a
		// bonded device when the activity starts.
		if (paired) {
			headset = StandInHeadset.pair();
		}
		controller = Robolectric.buildActivity(TutorialActivity.class).setup();
		activity = controller.get();
		// The splash test shows the welcome screen giving way after 2500 ms, so this idle leaves
		// Welcome01 on screen.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
	}

	/** The headset sends a reading, then good contact. */
	private void connect() {
		// The rows reach the screen only after TgStreamReader's thread parses them and the main
		// looper runs. Waiting on the connected prompt covers both steps, where a bare socket
		// check would not.
		headset.send(ATTENTION, 50);
		headset.send(POOR_SIGNAL, 0);
		waitFor(() -> drawn("textPromopt") == R.drawable.text_connected);
	}

	/** Pumps the main looper until the app's own threads (reader, timer) have made it true. */
	private static void waitFor(BooleanSupplier condition) {
		// The deadline is 10 s of wall-clock time. Each pass runs whatever is queued on the main
		// looper, then sleeps 5 ms so the reader thread, the headset's writer and the timers can
		// move on.
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// BooleanSupplier cannot throw checked exceptions, so an interrupt is turned into
				// a test failure.
				throw new AssertionError(e);
			}
		}
	}

	private View screen() {
		// Each tutorial screen is its own view set as the content view, so the class and identity
		// of this view tell which screen is shown.
		return shadowOf(activity).getContentView();
	}

	/** A drawable id that the screen shown holds: face, process, button, textPromopt, signalIcon, rightArrorButton. */
	private int drawn(String field) {
		// The field is looked up on the view shown at that moment, so the name must be one that
		// the current screen declares.
		return ReflectionHelpers.<Integer>getField(screen(), field);
	}

	/** The location text on try00. */
	private String location() {
		return ReflectionHelpers.getField(screen(), "text");
	}

	private void tap(int x, int y) {
		// Only an ACTION_DOWN is delivered, with a down time and event time of 0, and it goes to
		// the activity directly rather than through the view tree. The idle afterwards runs
		// anything the tap posted.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(getMainLooper()).idle();
	}

	private void right() {
		// Multiplying before dividing keeps the integer precision. With w = 1080, this taps x 999
		// and left() taps x 81, both at three fifths of the height.
		tap(PicPosization.w * 37 / 40, PicPosization.h * 3 / 5);
	}

	private void left() {
		tap(PicPosization.w * 3 / 40, PicPosization.h * 3 / 5);
	}

	private void tab(int x) {
		// The Try tab's width and height are used for every tab, so the tabs are taken to share
		// that size and to start at y 0.
		tap(x + PicPosization.TryW / 2, PicPosization.TryH / 2);
	}

	private void play() {
		tap(PicPosization.ButtonX + PicPosization.ButtonW / 2, PicPosization.ButtonY + PicPosization.ButtonH / 2);
	}

	private void select() {
		tap(PicPosization.SelectX + PicPosization.SelectW / 2, PicPosization.SelectY + PicPosization.SelectH / 2);
	}

	/** Right-arrow taps on to the screen, with the select or play tap that each gate wants. */
	private void walkTo(Class<?> target) {
		// This only moves forward. Try00 needs the country dialog to be opened, and here it is
		// dismissed without a choice. Try01 to Try03 need their play button pressed before the
		// right arrow leads on. The identity check turns a gate that still blocks into a failure
		// instead of an endless loop.
		while (!target.isInstance(screen())) {
			View before = screen();
			if (before instanceof Try00View) {
				select();
				ShadowDialog.getLatestDialog().dismiss();
			} else if (before instanceof Try01View || before instanceof Try02View || before instanceof Try03View) {
				play();
			}
			right();
			assertFalse("stuck on " + before, before == screen());
		}
	}

	private void assertScreen(Class<?> expected) {
		assertEquals(expected, screen().getClass());
	}

	private static String latestAlert() {
		// Gives null while no alert dialog has been shown in this test.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static short[] block(int swing) {
		// 512 samples that are all zero except indexes 200 to 259, which hold the swing. Peak to
		// peak is therefore the swing: 600 for the blink test and 0 for the flat test. sendRaw
		// sends them as 13 packets of up to 42 samples each.
		short[] samples = new short[512];
		Arrays.fill(samples, 200, 260, (short) swing);
		return samples;
	}

	// start
	@Test
	public void splashGivesWayToWelcome01AfterTwoAndAHalfSecondsOrATouch() throws Exception {
		// No idle happens before these checks, so the splash is still up. The checks then confirm
		// that a packaged string and bitmap load from the app's resources.
		controller = Robolectric.buildActivity(TutorialActivity.class).setup();
		activity = controller.get();
		assertScreen(WelcomeView.class);
		assertTrue(activity.getString(R.string.msg_50hz).contains("50 Hz"));
		assertEquals(96, BitmapFactory.decodeResource(activity.getResources(), R.drawable.face_blink).getWidth());
		// The splash is still shown at 2000 ms and is gone by 2500 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertScreen(WelcomeView.class);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		assertScreen(Welcome01View.class);

		// The first activity is torn down before the second is built. The second is never idled,
		// so only the tap can move it past the splash.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(TutorialActivity.class).setup();
		activity = controller.get();
		tap(PicPosization.w / 2, PicPosization.h / 2);
		assertScreen(Welcome01View.class);
	}

	// tutorial navigation
	@Test
	public void arrowsWalkTheTutorialAndTheTabsJumpOnlyPastTheirGates() throws Exception {
		// With no headset, the Explain and Try tabs on Welcome01 change nothing. After the walk
		// has shown every screen up to Try00, the Explain tab and the Welcome tab jump back.
		start(false);
		tab(PicPosization.ExplainX);
		tab(PicPosization.TryX);
		assertScreen(Welcome01View.class);
		List<Class<?>> path = Arrays.asList(Welcome01View.class, Welcome02View.class, Explain01View.class,
				Explain02View.class, Explain03View.class, Explain04View.class, Try00View.class);
		// Starting from Welcome01, six right taps reach Try00 and six left taps (indexes 5 down to
		// 0) return to Welcome01.
		for (Class<?> next : path.subList(1, path.size())) {
			right();
			assertScreen(next);
		}
		for (int i = path.size() - 2; i >= 0; i--) {
			left();
			assertScreen(path.get(i));
		}
		tab(PicPosization.ExplainX);
		assertScreen(Explain01View.class);
		tab(PicPosization.WelcomeX);
		assertScreen(Welcome01View.class);
	}

	// headset connection and signal
	@Test
	public void readingsWithContactShowTheConnectionAndAHangUpTheDisconnection() throws Exception {
		start(true);
		walkTo(Try00View.class);
		assertEquals(R.drawable.text_disconnected, drawn("textPromopt"));
		assertEquals(R.drawable.right_arrow_disabled, drawn("rightArrorButton"));

		connect();
		assertEquals(R.drawable.signal_connected, drawn("signalIcon"));
		assertEquals(R.drawable.right_arrow_resting, drawn("rightArrorButton"));

		// Closing the feeder makes the reader's next read hit end of stream. TgStreamReader then
		// closes the socket and reports state 9.
		headset.hangUp();
		waitFor(() -> drawn("textPromopt") == R.drawable.text_disconnected);
		assertEquals(R.drawable.signal_disconnected, drawn("signalIcon"));
		assertEquals(R.drawable.right_arrow_disabled, drawn("rightArrorButton"));
	}

	// mains filter by country
	@Test
	public void choosingACountrySetsTheHeadsetsFilterAndShowsItOnTry00() throws Exception {
		start(true);
		connect();
		walkTo(Try00View.class);
		// Opens the country dialog, whose list holds all 198 entries before any search.
		select();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.list_select);
		assertEquals(198, list.getAdapter().getCount());

		((EditText) dialog.findViewById(R.id.ev_search)).setText("GER");
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Country) list.getAdapter().getItem(i)).name);
		}
		assertEquals(Arrays.asList("Algeria", "Germany", "Niger", "Nigeria"), names);

		list.performItemClick(null, 1, 1);
		// StandInHeadset starts at 60, so a 50 here proves the app sent a set-filter command.
		waitFor(() -> headset.filter() == 50);
		// Running a second of looper time lets the app's later step run. Only after that are the
		// alert and the "Germany  50Hz" label (with two spaces) expected.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> latestAlert() != null);
		assertEquals(activity.getString(R.string.msg_50hz), latestAlert());
		assertEquals("Germany  50Hz", location());
	}

	// attention trial
	@Test
	public void attentionAfterThePlayButtonPicksTheMeterFrameAndTheFace() throws Exception {
		start(true);
		connect();
		walkTo(Try01View.class);
		// The headset's single writer and the reader's single thread keep these two rows in order.
		// Once the poor-signal icon shows, the attention row of 70 has already been handled, and
		// the meter has stayed blank because play was not yet pressed.
		headset.send(ATTENTION, 70);
		headset.send(POOR_SIGNAL, 50);
		waitFor(() -> drawn("signalIcon") == R.drawable.signal_fitting3);
		assertEquals(R.drawable.null_pic, drawn("process"));

		play();
		// Pressing play hides the button.
		assertEquals(R.drawable.null_pic, drawn("button"));
		assertReadingsPickTheFrameAndTheFace(ATTENTION, R.drawable.meter_focus_070, R.drawable.meter_focus_065,
				R.drawable.face_focus, R.drawable.face_focus_noma);
	}

	// meditation trial
	@Test
	public void meditationAfterThePlayButtonPicksTheMeterFrameAndTheFace() throws Exception {
		start(true);
		connect();
		walkTo(Try02View.class);
		play();
		assertReadingsPickTheFrameAndTheFace(MEDITATION, R.drawable.meter_meditation_070,
				R.drawable.meter_meditation_065, R.drawable.face_relax, R.drawable.face_relax_noma);
	}

	/** 70: its meter frame and the face of the trial; 65, below 66: its frame and the plain face. */
	private void assertReadingsPickTheFrameAndTheFace(int code, int frame70, int frame65, int face, int plainFace) {
		headset.send(code, 70);
		waitFor(() -> drawn("process") == frame70);
		assertEquals(face, drawn("face"));
		headset.send(code, 65);
		waitFor(() -> drawn("process") == frame65);
		assertEquals(plainFace, drawn("face"));
	}

	// blink trial
	@Test
	public void aBlinkInTheRawSignalShowsTheBlinkFaceForHalfASecond() throws Exception {
		start(true);
		connect();
		walkTo(Try03View.class);
		play();
		// The 600 swing of this block reaches NskAlgoSdk's blink threshold of 400.
		headset.sendRaw(block(600));
		waitFor(() -> drawn("face") == R.drawable.face_blink);
		// shownAt is taken only once the blink face has been seen, which is at or after the moment
		// it appeared. The measured time can therefore only come out shorter than the real one,
		// and 400 ms leaves a margin under the half second.
		long shownAt = System.currentTimeMillis();
		waitFor(() -> drawn("face") == R.drawable.face_blink_noma);
		assertTrue(System.currentTimeMillis() - shownAt >= 400);
	}

	// the last screens and closing
	@Test
	public void theLastScreensFollowTry03AndClosingStopsTheReader() throws Exception {
		start(true);
		connect();
		walkTo(Try04View.class);
		right();
		assertScreen(Try05View.class);
		assertTrue(headset.isConnected());
		// TgStreamReader.close closes the socket that StandInHeadset shares, so isConnected is
		// false as soon as destroy returns, with no need to wait.
		controller.pause().stop().destroy();
		assertFalse(headset.isConnected());
	}

	@Test
	public void withoutAPairedHeadsetTheArrowAlertsAndATouchAfterPairingConnects() throws Exception {
		start(false);
		// With no bonded device, connectAndStart reports state 100, and the right arrow shows the
		// not-paired alert.
		right();
		assertEquals(activity.getString(R.string.state_notpaired), latestAlert());

		headset = StandInHeadset.pair();
		// After pairing, a touch anywhere is enough to start a connection that reaches the
		// headset.
		tap(PicPosization.w / 2, PicPosization.h / 2);
		waitFor(headset::isConnected);
	}

	@Test
	public void withoutBluetoothTheStartToastsAndTheArrowAlerts() throws Exception {
		// No Bluetooth support makes the start show a toast, and the arrow shows the
		// Bluetooth-error alert.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		start(false);
		assertEquals("Bluetooth not available", ShadowToast.getTextOfLatestToast());
		right();
		assertEquals(activity.getString(R.string.state_bluetooth_error), latestAlert());
	}

	@Test
	public void aDifferingReadBackShowsTheErrorAndReportsWithoutARequestShowTheLabel() throws Exception {
		start(true);
		connect();
		walkTo(Try00View.class);
		select();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_select);
		// Picks the first country of the full list. The 50HZ read-back below shows that its filter
		// is 50.
		list.performItemClick(null, 0, 0);
		// This report of 60 comes in before the app's own query and differs from the 50 it set, so
		// the error toast appears and the label is two spaces.
		headset.send(FILTER, 60);
		waitFor(() -> activity.getString(R.string.msg_set_hz_error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("  ", location());

		// After the delay the app's query is answered with the stored 50. A later 60 the app never
		// asked for is then shown as a label too.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> "50HZ".equals(location()));
		headset.send(FILTER, 60);
		waitFor(() -> "60HZ".equals(location()));
	}

	@Test
	public void aFlatRawBlockIsNoBlink() throws Exception {
		start(true);
		connect();
		walkTo(Try03View.class);
		play();
		headset.sendRaw(block(0));
		// The poor-signal row comes after the raw rows in the same stream, so once its icon shows,
		// the flat block has been handled and gave no blink.
		headset.send(POOR_SIGNAL, 50);
		waitFor(() -> drawn("signalIcon") == R.drawable.signal_fitting3);
		assertEquals(R.drawable.face_blink_noma, drawn("face"));
	}

	@Test
	public void poorContactShowsTheFittingLevelsAndNoContactBlocksTheWayOn() throws Exception {
		start(true);
		connect();
		walkTo(Try00View.class);
		// A value of 150 gives the middle fitting icon and the fitting prompt. A value of 200
		// gives the lowest icon, disables the arrow and leaves the Try tab with no effect.
		headset.send(POOR_SIGNAL, 150);
		waitFor(() -> drawn("signalIcon") == R.drawable.signal_fitting2);
		assertEquals(R.drawable.text_fitting, drawn("textPromopt"));

		headset.send(POOR_SIGNAL, 200);
		waitFor(() -> drawn("signalIcon") == R.drawable.signal_fitting1);
		assertEquals(R.drawable.right_arrow_disabled, drawn("rightArrorButton"));
		tab(PicPosization.TryX);
		assertScreen(Try00View.class);

		headset.send(POOR_SIGNAL, 50);
		waitFor(() -> drawn("signalIcon") == R.drawable.signal_fitting3);
		tab(PicPosization.TryX);
		assertScreen(Try01View.class);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void everyScreenDrawsFromThePackagedBitmaps() throws Exception {
		start(false);
		AttributeSet attrs = Robolectric.buildAttributeSet().build();
		// Built from an attribute set as a layout would build it. A location is set so that the
		// drawing of Try00's text is also covered.
		Try00View inflatedTry00 = new Try00View(activity, attrs);
		inflatedTry00.setLocation("Norway");
		View[] screens = { new WelcomeView(activity), new Welcome01View(activity), new Welcome02View(activity),
				new Explain01View(activity), new Explain02View(activity), new Explain03View(activity),
				new Explain04View(activity), new Try00View(activity), new Try01View(activity), new Try02View(activity),
				new Try03View(activity), new Try04View(activity), new Try05View(activity),
				// as a layout inflates them
				inflatedTry00, new Try01View(activity, attrs), new Try02View(activity, attrs),
				new Try03View(activity, attrs) };
		for (View screen : screens) {
			Bitmap bitmap = Bitmap.createBitmap(PicPosization.w, PicPosization.h, Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// The top 8 bits are the alpha, so 0xFF means the centre pixel was painted opaque. The
			// message names the screen that failed.
			assertEquals(screen.getClass().getSimpleName(), 0xFF, bitmap.getPixel(PicPosization.w / 2, PicPosization.h / 2) >>> 24);
		}
	}
}
