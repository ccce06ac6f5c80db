/*
 * Hands out colour values from the app's resources through one shared instance. setResources has
 * to be called first with a Resources object. After that, each getter looks up its colour resource
 * on every call instead of caching it.
 */
package org.example.crossword.light1;

import android.content.res.Resources;

public class ColorManager {

	/**
	 * Created eagerly when the class loads, so instance() never returns null.
	 */
	private static ColorManager m_myself = new ColorManager();
	/**
	 * Null until setResources runs, so any colour getter called before that throws a
	 * NullPointerException.
	 */
	private Resources m_resources;
	
	// ---------------- enum ----------------------- 
	public enum ColorPackage{
		FUNNY, CLASSIC,
	}
	/**
	 * Starts as FUNNY until setPackage replaces it.
	 */
	private ColorPackage m_currPackage = ColorPackage.FUNNY;

	/**
	 * Private, so the only instance is the one held in m_myself.
	 */
	private ColorManager(){
	}
	
	// ----------------------------------------------
	// access myself
	// ----------------------------------------------
	public static ColorManager instance(){
		return m_myself;
	}
	
	// ----------------------------------------------
	// resources 
	// ----------------------------------------------
	public void setResources(Resources res){
		// Every later lookup goes through the object passed here. Calling this again swaps it for
		// all callers, because the instance is shared.
		m_resources = res;
	}
	
	// ----------------------------------------------
	// set package
	// ----------------------------------------------
	public void setPackage(ColorPackage pack){
		m_currPackage = pack;
	}
	
	// -------------------------------------------
	// global
	// -------------------------------------------
	public int background(){ return m_resources.getColor(R.color.background); }

	// ----------------------------------------------
	// puzzles parameters
	// ----------------------------------------------
	public int puzzleBG(){ return m_resources.getColor(R.color.puzzle_background); }
    /**
     * Each lookup calls Resources.getColor, which throws Resources.NotFoundException if the id has
     * no colour defined.
     */
    public int puzzleHilight(){ return m_resources.getColor(R.color.puzzle_hilite); }
    public int puzzleLight(){ return m_resources.getColor(R.color.puzzle_light); }
    public int puzzleDark(){ return m_resources.getColor(R.color.puzzle_dark); }
    public int puzzleFG(){ return m_resources.getColor(R.color.puzzle_foreground); }
    
    public int puzzleHint0(){ return m_resources.getColor(R.color.puzzle_hint_0); }
    public int puzzleHint1(){ return m_resources.getColor(R.color.puzzle_hint_1); }
    public int puzzleHint2(){ return m_resources.getColor(R.color.puzzle_hint_2); }
    
    public int puzzleSelected(){ return m_resources.getColor(R.color.puzzle_selected); }
    public int defNotSelected(){ return m_resources.getColor(R.color.puzzle_def_not_selected); }
    public int puzzleWordSelected(){ return m_resources.getColor(R.color.puzzle_word_selected); }
    public int puzzleDefSelected(){ return m_resources.getColor(R.color.puzzle_def_selected); }
    public int puzzleDefSeperation(){ return m_resources.getColor(R.color.puzzle_def_seperation); }
    
    public int wrong(){ return m_resources.getColor(R.color.puzzle_wrong); }
    public int right(){ return m_resources.getColor(R.color.puzzle_right); }
    
    
}
