/*
 * Runs the launcher screen: it shows a splash, loads every bundled puzzle from a raw resource into
 * PuzzleSaver, starts ad and points setup, and then replaces the splash with a grid of puzzle
 * folders. init runs first on the main handler. The ad init task it starts is later read by
 * checkVersion and getUnlockedFolders, whose get() calls wait for that task's result. endSplash is
 * called twice, once by a 2000 ms delayed runnable and once by MainActivityInitTask, and builds
 * the grid only on the second call. Clicking a folder opens FolderActivity if it is unlocked, or a
 * purchase dialog if it is locked.
 */
package org.example.crossword.light1;

import Points.PointsManager;
import Points.PointsManagerImpl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.example.crossword.light1.Ads.AdManager;

public class PuzzleActivity extends Activity implements View.OnClickListener, Observer
{
    private Handler m_handler = new Handler();
    CustomGridViewAdapter m_customGridAdapter;
    
    private PointsManager m_pointsManager = null;
    private ResourcesPublisher m_resourcePublisher = null; 
    private AsyncTask<Activity, Void, Boolean> m_adInitTask;
    /**
     * Counts calls to endSplash; zero means neither the delay nor the init task has finished yet.
     */
    private volatile int m_callCounter = 0;
    GridView m_gridView;
    ArrayList <Item> m_gridArray = new ArrayList<Item>();

	@Override
	public void onCreate(Bundle savedInstanceState) 
    { 
		try
		{
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.splash);
	        
	        // Runs init after onCreate returns. Both the init task that init starts and the delayed
	        // runnable call endSplash, and the main grid appears only on the second call, so the
	        // splash stays up until init is done and at least 2000 ms have passed.
	        m_handler.post(new Runnable()
	        {
				
				@Override
				public void run() 
				{
					init();
				}
			});
	        
	        m_handler.postDelayed(new Runnable() {
				
				@Override
				public void run() 
				{
					endSplash();	
					
				}
			}, 2000);
		}
		catch (Throwable t)
		{
			// Any failure during setup is logged and swallowed, and the activity stays on whatever
			// layout was last set.
			PhpLog.error(t);
		}
    }
	
	private void endSplash()
	{	
		// The first caller only bumps the counter; whichever of the two callers comes second swaps
		// in the main layout and builds the grid.
		if (m_callCounter > 0)
		{
			setContentView(R.layout.activity_main);
			setGrid();
		}
		m_callCounter++;
		
	}
	
	private void init()
	{
		// PuzzleSaver's singleton takes its context from ResourcesPublisher.getMainActivity() when
		// the class is first used, which in this method happens only after setResources(this).
		m_resourcePublisher = ResourcesPublisher.getInstance(); 
		m_resourcePublisher.setResources(this);
		AdManager.getInstance().preInit();
		m_adInitTask = AdManager.getInstance().callInitProcedureAsynch(this);
		
		// On first run, earlier saved games are removed before the bundled puzzles are added, so
		// addPuzzle stores fresh copies instead of skipping numbers that still hold a solution.
		if (m_resourcePublisher.isFirstRun())
		{
			cleanSavedGames();
		}
		
		// Each puzzle's position in the file becomes its PuzzleSaver number; addPuzzle ignores a
		// number that already has a solution, so restarting the app keeps saved progress.
		ArrayList<String> puzzleStrings = PuzzlesReader.getAllPuzzleStringsFromFile(R.raw.output1);
		for (int i = 0; i < puzzleStrings.size(); i++)
		{
			Puzzle puzzle = new Puzzle();
			puzzle.unserializeFromString(new StringBuffer(puzzleStrings.get(i)));
			
			PuzzleSaver.getInstance().addPuzzle(i,puzzle);
		}

		ColorManager.instance().setResources(getResources());
		
		new MainActivityInitTask().execute(this);
		AdManager.getInstance();
	}
	
	private int getUnlockedFolders()
	{
		// Two folders stay unlocked when the ad init task reports false or its result cannot be
		// read; get() blocks until that task finishes.
		int ret = 2;
		try
		{
			if (m_adInitTask.get())
			{
				ret = DynamicCfg.getInstance().getUnlockedFoldersCount();
			}
		}
		catch (Exception e)
		{
		}
		return ret;
	}
	
	private void setGrid()
	{
		
		final int unlockedFolders;
		synchronized(this)
		{
			// The version check waits on the ad init task; if it fails, the grid is never built
			// and the user is sent to the invalid-version screen and to the store page.
			if (!checkVersion())
			{
				showInvalidVersionMessage();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CFG.FULL_VERSION_URL_DETAILS)));
				return;
			}
		}

        Bitmap opennedIcon = BitmapFactory.decodeResource(getResources(), R.drawable.opennedfolder);
        Bitmap lockedIcon = BitmapFactory.decodeResource(getResources(), R.drawable.lockedfolder);
        
        int numOfPuzzles = PuzzleSaver.getInstance().getPuzzlesNum();
        // Ten puzzles per folder, rounded up.
        int numOfFolders = (numOfPuzzles - 1)/10 + 1;       
        // Example: 25 puzzles give (25 - 1)/10 + 1 = 3 folders; with 2 unlocked, the grid shows 2
        // open folders followed by 1 locked one.
        unlockedFolders = Math.min(numOfFolders, getUnlockedFolders());
        
        int lockedFolders = numOfFolders - unlockedFolders;

        int i;
        for (i = 0; i < unlockedFolders; i++)
        {
            m_gridArray.add(new Item(opennedIcon,"Unlocked Crosswords Folder"));
        }
        for (i = 0; i < lockedFolders; i++)
        {
        	m_gridArray.add( new Item(lockedIcon, "Locked Crosswords Folder"));
        }
        
        
        m_gridView = (GridView) findViewById(R.id.gridView1);
        m_customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, m_gridArray);
        m_gridView.setAdapter(m_customGridAdapter);
        // Change the action according to the index of the selected item
        m_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
             @Override
             public void onItemClick (AdapterView<?>parent, View v,int position, long id)
             {
            	 // Unlocked items were added first, so a clicked position below unlockedFolders is
            	 // also that folder's number.
            	 if(position < unlockedFolders)
                 {
                	    Intent intent = new Intent
                	    		(ResourcesPublisher.getInstance().getMainActivity(), FolderActivity.class);
          
                        intent.putExtra(FolderActivity.FOLDER_NUMBER_STRING, position);
                        startActivity(intent); 
                }
                else
                {
                	BuyMeDialog buyMeDialog = new BuyMeDialog(PuzzleActivity.this);
                	buyMeDialog.show();
                }
           }
        });
	}
	
	@Override
	public void onClick(View v) 
	{
	}


	/**
	 * check that the installed version is not below the minimal version of the dynamic configuration.
	 * @return
	 */
	public boolean checkVersion() 
	{ 
		int currVersion = m_resourcePublisher.getVersion();
		// Starts at -1, so the check passes whenever the configured minimum cannot be read, as
		// long as the installed version is at least -1.
		int minVersion = -1;
		
		try
		{
			if (m_adInitTask.get())
			{
				minVersion = Integer.valueOf(DynamicCfg.getInstance().getMinVersion());
			}
		}
		catch (Exception e)
		{
			asyncToast(e.getMessage());
		}
		
		return minVersion <= currVersion;
	}
	
	
	public void showInvalidVersionMessage()
    {
    	Intent intent = new Intent(this, InvalidVersionMessageActivity.class);
       	startActivity(intent);
    }
	
	/**
     * Create the app's menu.
     */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
	
	/**
	 * opens the settings screen when its menu item is selected.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	boolean handled;
    	
        if (item.getItemId() == R.id.settings) 
        {
            startActivity(new Intent(this, Settings.class));
            handled = true;
        }
        else
        {
        	handled = false;
        }

        return handled;
    }

	private void swapHebrew() 
	{
		m_resourcePublisher.swapHebrew();
		Toast toast = Toast.makeText(this, R.string.hebrew_swapped_label, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER,0,0);
		toast.show();
	}
	
	/**
	 * Deletes saved puzzles numbered -5 to 39 and -1000 to -1004; deletePuzzle itself skips
	 * numbers that have nothing stored.
	 */
	public void cleanSavedGames()
	{
		// Remove old data from shared preferences.
		for (int i = -5; i < 40; i++)
		{
			PuzzleSaver.getInstance().deletePuzzle(i);
		}
		
		for (int i = 0; i < 5; i++)
		{
			PuzzleSaver.getInstance().deletePuzzle(-1000 - i);
		}
	}
	
	public String getPointsString(int points)
	{
		// A points value of -1 leaves just the label; any other value is appended, so 7 gives the
		// label followed by 7.
		return getResources().getString(R.string.points) + (points != -1? points : "");
	}
	
	private void toast (String message)
	{
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); 
	}
	
	public void asyncToast(final String message) 
    {
    	// Posting to m_handler lets callers on any thread ask for a toast; the toast is shown when
    	// the handler's looper runs the runnable.
    	m_handler.post(new Runnable() 
    	{
    		@Override
    		public void run() 
    		{
    			toast(message);
    		}
    	});   		
	}
	
	public class MainActivityInitTask extends AsyncTask<Activity, Void, Void>
	{
		@Override
		protected Void doInBackground(Activity... params) 
		{
			// Loading the points manager and requesting points for the short device id happen
			// here, off the UI thread.
			m_pointsManager = PointsManagerImpl.getInstance();
			m_pointsManager.load();
			m_pointsManager.getPoints(m_resourcePublisher.getShortDeviceId(), false);
			
			return null;
		}

		/**
		 * The serial executor runs this task after the ad init task, so the grid is set off the
		 * splash without waiting on the UI thread for the dynamic configuration.
		 */
		@Override
		protected void onPostExecute(Void result)
		{
			endSplash();
		}
	}
	
	@Override
	public void update(Observable observable, Object data) 
	{
		// The observable is expected to pass the number of new puzzles as an Integer; a value of
		// zero or less shows nothing.
		int numOfPuzzles = (Integer)data;
		
		if (numOfPuzzles > 0)
		{
			asyncToast(numOfPuzzles + " " + getResources().getString(R.string.more_puzzles));
		}
		
	}
}
