/*
 * Holds a player drawer and a solution drawer, tracks which one is current, and reports whether
 * the current mode takes input.
 */
package org.example.crossword.light1.Factories;

import org.example.crossword.light1.PuzzleDrawers.PuzzleDrawer;

public interface PuzzleDrawerManager {

    void initDrawers(int numx, int numy, TileDrawerFactory factory);

    void setSizes(float boardHeight, float boardWidth, float tileHeight,
                  float tileWidth);

    void switchTo(boolean isPlayer);

    PuzzleDrawer getDrawer();

    boolean isPlayerMode();

    boolean inputAvailable();

}
