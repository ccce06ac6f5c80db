/*
 * Runs one crossword puzzle as an activity. onCreate reads the puzzle state, solution, elapsed
 * time, seen flag and ads flag from the launching Intent, then builds the screen in code: a title
 * row with timer, points and definition text, then the puzzle grid, an optional banner and the
 * on-screen keyboard. A key code reaching onInput writes a letter into the selected tile through
 * fillLetter, which compares the grid with the solution after every letter. The first full match,
 * or the first switch to the solution view, awards points once through seePuzzle and opens the
 * points explanation screen. onPause stores the grid and total time, and the activity stays a
 * points observer from onCreate until onDestroy.
 */
package org.example.crossword.light1;

import Points.PointObserver;
import Points.PointsCalc;
import Points.PointsManager;
import Points.PointsManagerImpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.example.crossword.light1.Ads.AdManager;
import org.example.crossword.light1.Factories.PuzzleDrawerManagerImpl;
import org.example.crossword.light1.tashetz.DefinitionData;
import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.ParasiteData;
import org.example.crossword.light1.tashetz.TileData;

public class Game extends Activity implements PointObserver {

	private static final String TAG = "Puzzle";

	public static final String CALCULATION_STRING = "calc_string";
	public static final String CALCULATION_TITLE = "calc_title";

	public static final String PREF_PUZZLE_FILE = "savedPuzzle";
	public static final String PREF_ADD_ON = "adds_on";
	public static final String PREF_PUZZLE_STATE = "state";
	public static final String PREF_PUZZLE_SOLUTION = "solution";
	public static final String PREF_PUZZLE_INDEX = "index";
	public static final String PREF_PUZZLE_TIME = "time";
	public static final String PREF_PUZZLE_SEEN = "seen";

	// grid state
	private Puzzle m_puzzle = new Puzzle();
	/**
	 * Filled in only from the Intent extra or getPuzzle(int); fillLetter and hint compare or copy
	 * from it tile by tile.
	 */
	private Puzzle m_solution = new Puzzle();

	/**
	 * Only a placeholder until onCreate replaces it with the Intent index, which defaults to 0; it
	 * also keys the saved state and the seen flag.
	 */
	private int m_puzzleNum = -2;
	/**
	 * Once true, points are never awarded again for this puzzle, whether it was solved or its
	 * solution was shown.
	 */
	private boolean m_wasPuzzleSeen = false;

	private boolean m_adsOn = false;

	private PuzzleView m_puzzleView;

	private TextView m_textView;
	private TextView m_timerView;
	private TextView m_pointsView;
	private LinearLayout m_linearLayout;
	private LatinKeyboardView m_keyboardView;
	private LinearLayout m_titleLayout;
	private View m_adView;

	private boolean m_isOptionsSeen = false;

	private InputManager m_inputManager;
	private long m_startTime;
	private PointsManager m_pointsManager;
	private PuzzleSaver m_puzzleSaver;

	private long m_previousTimeSpent = 0L;
	private long m_lastChange = 0l;
	private Runnable m_updateTimeTask = null;
	/**
	 * Built in the constructor, so it posts to the thread that created the activity; pointNotify
	 * and the hint dialog both run their UI work through it.
	 */
	private Handler m_handler = null;

	public Game() {
		m_lastChange = SystemClock.uptimeMillis();
		m_pointsManager = PointsManagerImpl.getInstance();
		m_puzzleSaver = PuzzleSaver.getInstance();

		m_updateTimeTask = null;

		m_previousTimeSpent = 0;

		m_handler = new Handler();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		Log.d(TAG, "onCreate");

		// get current puzzle
		m_puzzleNum = getIntent().getIntExtra(PREF_PUZZLE_INDEX, 0);

		String puzzleSolutionString = getIntent().getStringExtra(PREF_PUZZLE_SOLUTION);
		// The solution and state extras must both be present, because new StringBuffer throws on a
		// null string.
		m_solution.unserializeFromString(new StringBuffer(puzzleSolutionString));

		// get time spent so far on this puzzle
		m_previousTimeSpent = getIntent().getLongExtra(PREF_PUZZLE_TIME, 0);

		// is puzzle seen or not
		m_wasPuzzleSeen = getIntent().getBooleanExtra(PREF_PUZZLE_SEEN, false);

		// are adds on\off
		m_adsOn = getIntent().getBooleanExtra(PREF_ADD_ON, false);

		// Restore state
		String puzzleStateString = getIntent().getStringExtra(PREF_PUZZLE_STATE);
		m_puzzle.unserializeFromString(new StringBuffer(puzzleStateString));
		// initData runs only on the player grid, after it has been unserialized.
		m_puzzle.initData();

		// This activity registers as a points observer until it is destroyed.
		m_pointsManager.addObserver(this);

		// Establish Layout
		m_linearLayout = new LinearLayout(this);
		m_linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		m_linearLayout.setOrientation(LinearLayout.VERTICAL);

		// create definition text title
		m_textView = new TextView(this);
		m_textView.setText("");

		m_textView.setBackgroundColor(
				getResources().getColor(R.color.definition_title));
		m_textView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		m_textView.setGravity(Gravity.RIGHT);

		// create timer
		m_timerView = new TextView(this);
		m_timerView.setText("");

		m_timerView.setBackgroundColor(
				getResources().getColor(R.color.timer_title));
		m_timerView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		m_timerView.setGravity(Gravity.CENTER);
		m_timerView.setWidth(160);

		// create points view
		m_pointsView = new TextView(this);

		m_pointsView.setBackgroundColor(
				getResources().getColor(R.color.points_title));
		m_pointsView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		m_pointsView.setGravity(Gravity.CENTER);
		m_pointsView.setWidth(90);
		m_pointsView.setText(m_pointsManager.getPoints(
				ResourcesPublisher.getInstance().getShortDeviceId(), false) + "");

		m_inputManager = new InputManager(this);

		// create keyboard
		m_keyboardView = new LatinKeyboardView(this, null, m_inputManager);

		Keyboard keyboard = new Keyboard(this,
				getResources().getString(R.string.language).equals("hebrew") ? R.xml.hebrew : R.xml.qwerty);
		m_keyboardView.setKeyboard(keyboard);

		// establish title
		m_titleLayout = new LinearLayout(this);
		m_titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		m_titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		m_titleLayout.addView(m_timerView);
		m_titleLayout.addView(m_pointsView);
		m_titleLayout.addView(m_textView);

		// create puzzle view
		m_puzzleView = new PuzzleView(this, m_puzzle.getColsCount(),
				m_puzzle.getRowsCount(), m_adsOn);
		m_puzzleView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		// Children stack top to bottom in the order added: title row, grid, banner only when ads
		// are on and a view was returned, then keyboard.
		m_linearLayout.addView(m_titleLayout);

		// index -1 appends the view at the end
		m_linearLayout.addView(m_puzzleView, -1);

		if (m_adsOn) {
			m_adView = AdManager.getInstance().getBannerView(this);
			if (m_adView != null) {
				m_linearLayout.addView(m_adView, -1);
			}
		}

		m_linearLayout.addView(m_keyboardView, -1);

		setContentView(m_linearLayout);

		// Counting starts only after the layout is set; all elapsed time is this value plus
		// m_previousTimeSpent carried over from earlier sessions.
		m_startTime = SystemClock.uptimeMillis();

		m_updateTimeTask = new TimeUpdaterTask(m_startTime, m_previousTimeSpent, m_timerView);

		// The two screens never both open: a first run shows what's new, otherwise buy-me opens at
		// random. Math.random is in [0,1), so a frequency of 0.25 shows it about one time in four.
		if (ResourcesPublisher.getInstance().isFirstRun() && ResourcesPublisher.getInstance().oneTimeCheck()) {
			showWhatsNew();
		} else {
			DynamicCfg cfg = DynamicCfg.getInstance();
			if (cfg != null) {
				if (Math.random() < cfg.getBuyMeFrequency()) {
					showBuyMe();
				}
			}
		}
	}

	public int getPuzzleHeight() {
		// Reads live view heights, so it returns 0 until layout has run; the timer and points row
		// is not subtracted, only the definition text and keyboard.
		return m_linearLayout.getHeight() - m_textView.getHeight() - m_keyboardView.getHeight();
	}

	protected void setDefText(int row, int col) {
		// The tile at (col, row) must be a definition tile, or the cast throws; note that
		// getTileData takes the column first.
		m_textView.setText(((DefinitionData) m_puzzle.getTileData(col, row))
				.getUserText());
		m_textView.invalidate();
	}

	// return true if letter is in place false if is definition and not letter
	protected boolean setTileData(int col, int row, String text) {
		boolean letterEntered = false;

		// Only letter tiles take text; any other tile type is left unchanged and false is
		// returned.
		if (m_puzzle.getTileData(col, row).getType()
				.equals(TileData.TileDataType.Letter)) {
			((LetterData) m_puzzle.getTileData(col, row)).setLetter(text);
			letterEntered = true;
		}

		return letterEntered;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");

		// For example, 60000 ms from earlier sessions, a start at uptime 1000 and a pause at 31000
		// give 90000 ms saved.
		long timeSoFar = SystemClock.uptimeMillis() - m_startTime
				+ m_previousTimeSpent;

		m_puzzleSaver.saveState(m_puzzleNum, m_puzzle, timeSoFar,
				m_wasPuzzleSeen);

		// Points are saved on every pause, not only when they change.
		m_pointsManager.save();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		m_pointsManager.removeObserver(this);
	}

	public void getPuzzle(int puzzleNum) {

		// Restore state
		String puzzleString = m_puzzleSaver.getPuzzleState(puzzleNum);
		// Reloads the grid, solution, time and seen flag from the saver; it does not reset
		// m_startTime or redraw the view.
		m_puzzle.unserializeFromString(new StringBuffer(puzzleString));
		m_puzzle.initData();

		puzzleString = m_puzzleSaver.getPuzzleSolution(puzzleNum);
		m_solution.unserializeFromString(new StringBuffer(puzzleString));
		m_previousTimeSpent = m_puzzleSaver.getTimeSpent(puzzleNum);

		m_wasPuzzleSeen = m_puzzleSaver.wasSeen(puzzleNum);
	}

	public Puzzle getPuzzle() {
		return m_puzzle;
	}

	public Puzzle getSolution() {
		return m_solution;
	}

	protected void onInput(int code) {
		// support playing mode only;
		if (PuzzleDrawerManagerImpl.getInstance().isPlayerMode()) {
			// A selection of -1 on either axis means no tile is chosen; the selected tile is cast
			// to LetterData, so it must be a letter tile.
			String changedLetter = InputManager.convertCode(code);

			int selX = m_puzzleView.getSelX();
			int selY = m_puzzleView.getSelY();

			// only when a tile is selected
			if ((selX != -1) && (selY != -1)) {
				fillLetter((LetterData) m_puzzle.getTileData(selX, selY),
						changedLetter);

				// Passes false only for the space code 0x20 and true for every other key.
				m_puzzleView.changeSelectionOnInput(code != 0x20); // not Space
				m_lastChange = SystemClock.uptimeMillis(); // save time stamp
			}
		}
	}

	protected void fillLetter(LetterData tile, String changedLetter) {
		tile.setLetter(changedLetter);
		
		// Checked after every letter, so the letter that completes the grid triggers scoring; the
		// seen flag stops a second award when a letter is later retyped.
		if (m_puzzle.equals(m_solution) && !m_wasPuzzleSeen) {
			PointsCalc pointsCalc = seePuzzle();

			greetUser(pointsCalc);
		}
	}

	public PointsCalc seePuzzle() {
		String deviceId = ResourcesPublisher.getInstance()
				.getShortDeviceId();

		// Points depend on the grid, the solution and the elapsed time; a zero result leaves the
		// total untouched.
		PointsCalc pointsCalc = new PointsCalc(m_puzzle, m_solution,
				TimeUpdaterTask.getTimePassed(m_startTime, m_previousTimeSpent));

		int bonusPoints = pointsCalc.getPoints();
		if (bonusPoints != 0)
			m_pointsManager.incPoints(deviceId, bonusPoints, false);

		m_wasPuzzleSeen = true;

		// write this change though preferences
		SharedPreferences.Editor editor = getSharedPreferences(PREF_PUZZLE_FILE, MODE_PRIVATE)
				.edit();
		// The flag is stored per puzzle under "seen" plus the index, e.g. "seen7" for puzzle 7,
		// and commit writes it before the method returns.
		editor.putBoolean(PREF_PUZZLE_SEEN + m_puzzleNum, m_wasPuzzleSeen);
		editor.commit();

		return pointsCalc;
	}

	public void greetUser(PointsCalc pointCalc) {
		startPointExplanation(pointCalc.getPointTitle(), pointCalc.getPointExplanation());
	}

	public long getTotalTimeSpent() {
		return m_previousTimeSpent + SystemClock.uptimeMillis() - m_startTime;
	}

	private void startPointExplanation(String titleStr, String calcString) {
		Intent pointsIntent = new Intent(this, PointExplanationActivity.class);
		
		pointsIntent.putExtra(CALCULATION_TITLE, titleStr);
		pointsIntent.putExtra(CALCULATION_STRING, calcString);
		
		startActivity(pointsIntent);
	}
	
	private void showWhatsNew() {
		Intent whatsNewIntent = new Intent(this, WhatsNewActivity.class);
		startActivity(whatsNewIntent);
	}

	private void showBuyMe() {
		Dialog buyMeDlg = new BuyMeDialog(this).create();
		buyMeDlg.show();
	}

	/*
	 * Create Options Menu pattern
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);

		return true;
	}

	/** Refresh the menu items to show latest items **/
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		boolean playerMode = PuzzleDrawerManagerImpl.getInstance()
				.isPlayerMode();

		final MenuItem menuSwitchDrawer = menu.findItem(R.id.switchDrawer);
		menuSwitchDrawer.setTitle(playerMode ? R.string.switch_to_solution : R.string.switch_to_play);

		// setEnabled
		final MenuItem menuDeleteDrawer = menu.findItem(R.id.startAgain);
		// Starting again is allowed only while playing, not while the solution is shown.
		menuDeleteDrawer.setEnabled(playerMode == true);

		return super.onPrepareOptionsMenu(menu);
	}

	/* Handles item selections */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;

		// Handle item selection
		if (item.getItemId() == R.id.settings) {
			startActivity(new Intent(this, Settings.class));
		} else if (item.getItemId() == R.id.switchDrawer) {

			// if in play mode - switch to solution - and vice versa
			boolean playerMode = !PuzzleDrawerManagerImpl.getInstance()
					.isPlayerMode();

			PuzzleDrawerManagerImpl.getInstance().switchTo(playerMode);
			m_puzzleView.invalidate();

			if (m_wasPuzzleSeen) {
				if (m_puzzle.equals(m_solution)) {
					// Shown only when the puzzle was already seen and the grid now matches the
					// solution.
					Toast.makeText(this, getResources().getString(R.string.user_greet), Toast.LENGTH_SHORT).show();
				}
			} else {
				PointsCalc pointsCalc = seePuzzle();

				greetUser(pointsCalc);
			}

		} else if (item.getItemId() == R.id.startAgain) {
			// Clears the player grid only; the seen flag, the timer and the points stay as they
			// were.
			m_puzzle.emptyPuzzle();
			m_puzzleView.invalidate();

		} else {
			returnValue = false;
		}
		return returnValue;
	}

	@Override
	public boolean pointNotify() {
		// Returns whether the refresh was queued; the points text is set later on the handler's
		// thread.
		return m_handler.post(new Runnable() {
			@Override
			public void run() {
				m_pointsView
						.setText(m_pointsManager.getPoints(ResourcesPublisher
								.getInstance().getShortDeviceId(), false)
								+ "");
			}
		});
	}

	public void askToHint(final int row, final int col) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Hint");

		// set dialog message
		alertDialogBuilder
				.setMessage("Are you sure you want a hint?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// The hint runs after the dialog click returns, posted through the
								// handler.
								m_handler.post(new Runnable() {
									@Override
									public void run() {
										hint(row, col);
									}
								});
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// if this button is clicked, just close
								// the dialog box and do nothing

							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	public void hint(int row, int col) {
		TileData tile = m_puzzle.getTileData(col, row);

		// A parasite tile is redirected to its base tile by adding its offsets before deciding
		// what to fill.
		if (tile instanceof ParasiteData) {
			col += ((ParasiteData) tile).getBaseOffsetX();
			row += ((ParasiteData) tile).getBaseOffsetY();

			tile = m_puzzle.getTileData(col, row);
		}

		if (tile instanceof LetterData) {
			fillLetter((LetterData) tile,
					((LetterData) m_solution.getTileData(col, row)).getLetter());
		} else if (tile.isDefinition()) {

			DefinitionData defData = (DefinitionData) tile;
			Direction dir = defData.getDir();
			Direction startDir = defData.getStartDir();

			// Each letter position is startDir plus dir times i plus the definition offset,
			// relative to the definition tile. For startDir (1,0), dir (0,1), offsets 0 and i = 2,
			// the letter is at (col+1, row+2).
			for (int i = 0; i < defData.getWordLength(); i++) {
				int xOffset = startDir.getX() + dir.getX() * i
						+ defData.getOffsetX();
				int yOffset = startDir.getY() + dir.getY() * i
						+ defData.getOffsetY();

				// Each letter goes through fillLetter, so hinting the last missing word can
				// complete the puzzle and award points.
				fillLetter((LetterData) m_puzzle.getTileData(col + xOffset, row
						+ yOffset),
						((LetterData) m_solution.getTileData(col + xOffset, row
								+ yOffset)).getLetter());

			}
		}

		m_puzzleView.invalidate();
	}
}
